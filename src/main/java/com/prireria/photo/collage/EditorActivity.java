/*
 * Lets the user edit a single image with GPU filters and then either hand the result back through
 * Session or save it as a JPEG file. onCreate wires everything in a fixed order: prepare builds
 * the GPUImage preview from Session.bitmap and measures the panel height that the texture, FX and
 * frame grids read next, then come the editor-mode buttons, the ads and a background rating task.
 * Each tool button opens one panel and the accept bar. Grid taps and seek-bar moves replace the
 * one active filter on gpuImage; accept bakes that filter into the source image and reject drops
 * it. Camera and gallery results replace the source image in onActivityResult.
 */
package com.prireria.photo.collage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cv.utils.Helper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBilateralFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IF1977Filter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFAmaroFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFBrannanFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFEarlybirdFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFHefeFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFHudsonFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFInkwellFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFLomoFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFLordKelvinFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFNashvilleFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFRiseFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFSierraFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFSutroFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFToasterFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFValenciaFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFWaldenFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFXprollFilter;

public class EditorActivity extends Activity {

    private static final String TAG = "EditorActivity";
    /**
     * Set in prepare to a third of the second value returned by Helper.getDisplaySize; for example
     * 1920 gives 640. Static, so it is shared by every instance of this activity, and the three
     * grid setup methods read it, so prepare must run before them.
     */
    private static int gridViewHeight;
    /**
     * Holds the current source image and the single filter drawn over it. Every apply method swaps
     * that filter, and doAccept swaps the source image.
     */
    private GPUImage gpuImage;
    private GLSurfaceView glSurfaceView;
    private LinearLayout bottomMenuBox;
    private LinearLayout acceptBox;
    /**
     * One instance is reused, so the last contrast value stays in effect each time the contrast
     * panel is opened again. It is created only at the end of prepare's try block.
     */
    private GPUImageContrastFilter contrastFilter;
    /**
     * Reused like contrastFilter. It starts at temperature 6000 and tint 0, which applyLightFilter
     * reaches again at progress 60.
     */
    private GPUImageWhiteBalanceFilter lightFilter = new GPUImageWhiteBalanceFilter(6000.0f, 0.0f);
    private SeekBar contrastSeekBar;
    private SeekBar lightSeekBar;
    private GridView textureGridView;
    private GridView fxGridView;
    private GridView frameGridView;
    /**
     * The panel that was shown last, so the accept-bar arrow knows which view to fold. It is null
     * until one of the show methods sets it, and those methods are also the only ones that make
     * the accept bar with its arrow visible.
     */
    private View currentBoxView;
    private InterstitialAd interstitial;
    private TextView acceptBoxTextView;

    /**
     * Builds the preview and binds every button and seek bar in the shared layout. One try block
     * covers it all, so an exception logs and leaves the fields after the failing step unset.
     */
    private void prepare() {
        try {
            gpuImage = new GPUImage(this);
            glSurfaceView = (GLSurfaceView) findViewById(R.id.surfaceView);
            gpuImage.setGLSurfaceView(glSurfaceView);
            // The image that was handed over through Session becomes the first source image; later
            // accepts and picks replace it.
            gpuImage.setImage(Session.bitmap);

            gridViewHeight = Helper.getDisplaySize(this)[1] / 3;

            acceptBox = (LinearLayout) findViewById(R.id.acceptBox);
            acceptBoxTextView = (TextView) findViewById(R.id.acceptText);
            findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    doAccept();
                }
            });

            findViewById(R.id.notaccept).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dounAccept();
                }
            });

            findViewById(R.id.accept_box_arrow).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    clickAcceptBoxArrow();
                }
            });

            // Confirm: renders the source image through the current filter, stores the result in
            // Session, marks the return as coming from the image editor, and closes. A filter that
            // is open but not accepted is still included, because it is the active one.
            findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Bitmap bm = gpuImage.getBitmapWithFilterApplied();
                    Session.setBitmap(Bitmap.createBitmap(bm));
                    Session.comingSite = Constant.COMING_SITE.IMAGE_EDITOR;
                    finish();

                }
            });

            // Discard: closes without writing to Session, so the caller keeps its previous bitmap.
            findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });

            bottomMenuBox = (LinearLayout) findViewById(R.id.bottom_menu);

            findViewById(R.id.texture).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showTextureBox();
                }
            });

            findViewById(R.id.fx).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showFXBox();
                }
            });

            findViewById(R.id.frame).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    showFrameBox();
                }
            });

            findViewById(R.id.light).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    showLightFilter();
                }
            });

            findViewById(R.id.bright).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    showContrastFilter();
                }
            });

            // Every progress change reapplies the contrast at once, so the preview follows the
            // drag live. The start and stop callbacks are left empty on purpose.
            contrastSeekBar = (SeekBar) findViewById(R.id.contrastSeekBar);
            contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar arg0) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar arg0) {

                }

                @Override
                public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                    applyContrastFilter(progress);
                }
            });

            // Same live-update pattern as the contrast bar, routed to applyLightFilter.
            lightSeekBar = (SeekBar) findViewById(R.id.lightSeekBar);
            lightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar arg0) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar arg0) {

                }

                @Override
                public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                    applyLightFilter(progress);
                }
            });
            // Built after the listeners are bound but before any click can happen.
            // showContrastFilter and applyContrastFilter both depend on it.
            contrastFilter = new GPUImageContrastFilter();

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Only a launch whose Session.comingSite is HOME_IMAGE_EDITOR gets the standalone tool bar,
     * with back, save, camera and gallery, in place of the yes/no confirm box. Any other value,
     * null included, keeps the confirm layout as the XML defines it.
     */
    private void prepareEditor() {
        try {

            if (Session.comingSite != null && Session.comingSite.equals(Constant.COMING_SITE.HOME_IMAGE_EDITOR)) {
                // Opens the image picker right away, so this mode begins by choosing a picture.
                // The picked result arrives in onActivityResult.
                ImageManager.LaunchDirectorySearch(this);

                findViewById(R.id.hdr_tool_box).setVisibility(View.VISIBLE);
                findViewById(R.id.confirm_box).setVisibility(View.GONE);

                findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });

                findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Writes to disk instead of returning through Session, because this mode
                        // has no yes/no box.
                        save();
                    }
                });
                findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Uses the activity itself as the launcher so that the camera result comes
                        // back to onActivityResult here.
                        ImageManager.LaunchCamera(EditorActivity.this);
                    }
                });

                findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ImageManager.LaunchDirectorySearch(EditorActivity.this);
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * The texture grid's adapter tags its items "T". The tapped position goes straight into
     * applyTextureFilter, so the order of TEXTURE_GRID_MENU must match that method's switch.
     */
    private void prepareTexture() {
        try {
            textureGridView = (GridView) findViewById(R.id.texture_gridview);
            textureGridView.setAdapter(new GridItemAdapter(this, Constant.TEXTURE_GRID_MENU, "T"));
            textureGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    applyTextureFilter(position);
                }

            });
            // Caps the grid at a third of the display height, so the preview stays visible above
            // the open panel.
            ViewGroup.LayoutParams layoutParams = textureGridView.getLayoutParams();
            layoutParams.height = EditorActivity.gridViewHeight;
            textureGridView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    private void prepareFX() {
        try {
            fxGridView = (GridView) findViewById(R.id.fx_gridview);
            // Positions in COLOR_GRID_MENU map one to one onto the cases of applyColorFilter, 0
            // through 41.
            fxGridView.setAdapter(new GridItemAdapter(this, Constant.COLOR_GRID_MENU, "FX"));
            fxGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    applyColorFilter(position);
                }
            });
            ViewGroup.LayoutParams layoutParams = fxGridView.getLayoutParams();
            layoutParams.height = EditorActivity.gridViewHeight;
            fxGridView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    private void prepareFrame() {
        try {
            frameGridView = (GridView) findViewById(R.id.frame_gridview);
            // Same height rule as the other grids, applied here before the adapter is set.
            ViewGroup.LayoutParams layoutParams = frameGridView.getLayoutParams();
            layoutParams.height = EditorActivity.gridViewHeight;
            frameGridView.setLayoutParams(layoutParams);
            // Frame position n is rendered from the asset frames/fr<n>.png by applyFrameFilter,
            // and position 0 means no frame.
            frameGridView.setAdapter(new GridItemAdapter(this, Constant.FRAME_GRID_MENU, "F"));
            frameGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    applyFrameFilter(position);
                }

            });
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    public void prepareAD() {
        try {
            // add banner ad
            AdView adView = (AdView) findViewById(R.id.adView);
            // The banner request is built with two test-device entries, so those devices get test
            // ads.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("60A7187112167888DF210A46F9FB8FD1")
                    .build();
            adView.loadAd(adRequest);

            // add interstitial ad, shown as soon as it has loaded
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // Set before showInterAd starts the load, so the onAdLoaded callback reaches this
            // listener and shows the ad without any user action.
            interstitial.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitial.show();
                }
            });

            // Must come after interstitial is created above, because showInterAd calls loadAd on
            // that field.
            showInterAd();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Despite the name, this only starts loading. Showing happens in the listener that prepareAD
     * installs.
     */
    private void showInterAd() {
        AdRequest adRequestInterstitial = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("60A7187112167888DF210A46F9FB8FD1")
                .build();
        interstitial.loadAd(adRequestInterstitial);
    }

    /**
     * Order matters here: requestWindowFeature must come before setContentView, prepare must come
     * before the grid setups that read gridViewHeight, and prepareEditor may open the gallery
     * straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.editor_activity);
        prepare();
        prepareTexture();
        prepareFX();
        prepareFrame();
        prepareEditor();
        prepareAD();
        // A fresh task on each creation, because an AsyncTask instance can be executed only once.
        new TaskExecuter().execute();
    }

    private void distroy() {
    }

    @Override
    protected void onDestroy() {
        distroy();
        super.onDestroy();
    }

    /**
     * Ignores anything that was cancelled or not OK. Request code 1 decodes a content URI and code
     * 2 decodes the camera's temp file, and any other code is ignored. Only the source image
     * changes, so the filter that is currently set is drawn over the new picture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // image picked from the gallery
                case 1:
                    InputStream stream = null;
                    Bitmap currentBitmap;
                    try {
                        // The URI returned by the picker is opened through the content resolver,
                        // because it may not be a plain file path.
                        stream = getContentResolver().openInputStream(data.getData());
                        currentBitmap = BitmapFactory.decodeStream(stream);
                        // The decoded bitmap passes through ImageManager.checkBitmapSize before
                        // display, and its return value is what gets shown.
                        currentBitmap = ImageManager.checkBitmapSize(currentBitmap);
                        gpuImage.setImage(currentBitmap);

                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                    // The close sits outside the decode try, so it runs whether decoding worked or
                    // failed. The null check skips the case where opening the stream itself threw.
                    if (stream != null)
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    break;
                // photo taken with the camera
                case 2:
                    // Reads the fixed path in Constant.CAMERA_TMP_IMAGE_PATH, where the camera
                    // capture is expected to have been written.
                    Bitmap bitmap = BitmapFactory.decodeFile(Constant.CAMERA_TMP_IMAGE_PATH);
                    bitmap = ImageManager.checkBitmapSize(bitmap);
                    gpuImage.setImage(bitmap);
                    // Asks the surface view to redraw, so the new source image appears.
                    glSurfaceView.invalidate();
                    Log.e(TAG, "bitmap : " + bitmap);
                    break;
            }

        }

    }

    /**
     * Renders the source image through the current filter and writes it as ARTn.jpg in
     * Constant.EDITOR_DIR. n is the stored PHOTO_ID plus one; for example, a stored 4 gives
     * ART5.jpg. The counter is saved only after the file is closed, so a failed write reuses the
     * same number on the next try, and any exception ends in a Not saved toast.
     */
    private void save() {
        try {
            Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            int nextID = prefs.getInt("PHOTO_ID", 0);
            nextID++;
            String fileName = "ART" + nextID + ".jpg";
            File file = new File(Constant.EDITOR_DIR, fileName);
            File parentDir = file.getParentFile();
            // Creates missing parent folders first, because FileOutputStream does not create them.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            // FileOutputStream truncates an existing file. If the counter is reset to 0, ART1.jpg
            // and the files after it are overwritten.
            OutputStream fout = new FileOutputStream(file);
            try {
                // JPEG at quality 100. The finally block closes the stream even when compressing
                // throws, and the exception then goes on to the outer catch.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
            } finally {
                fout.close();
            }

            // Saving the incremented counter makes the next save pick a new name.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("PHOTO_ID", nextID);
            editor.commit();
            Toast.makeText(this, "Saved in " + Constant.EDITOR_DIR, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            Toast.makeText(this, "Not saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bound to the accept button. An exception before hideAcceptBox leaves the accept bar and its
     * panel open.
     */
    private void doAccept() {
        try {

            // Bakes the current preview into the source image, so the next filter works on this
            // result instead of the original. Each setFilter call replaces the previous filter, so
            // without this step opening another panel would drop the effect just chosen. The
            // baked effect then gives way to the pass-through filter, so it is not applied twice.
            gpuImage.setImage(gpuImage.getBitmapWithFilterApplied());
            gpuImage.setFilter(new GPUImageFilter());
            hideAcceptBox();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Rejects the trial filter by falling back to the pass-through filter while leaving the source
     * image untouched, so the preview returns to the last accepted state. contrastFilter and
     * lightFilter keep their values for the next time they are opened.
     */
    private void dounAccept() {
        try {
            gpuImage.setFilter(new GPUImageFilter());
            hideAcceptBox();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

    }

    /**
     * The accept bar and the bottom menu take turns, so only one of them is visible at any time.
     */
    private void showAcceptBox() {
        acceptBox.setVisibility(View.VISIBLE);
        bottomMenuBox.setVisibility(View.GONE);
    }

    /**
     * Also hides every panel, so returning to the menu never leaves a grid or seek bar open.
     */
    private void hideAcceptBox() {
        acceptBox.setVisibility(View.GONE);
        bottomMenuBox.setVisibility(View.VISIBLE);

        invisibleBoxes();
    }

    /**
     * Folds or unfolds the current panel and swaps the up and down arrow icons to match: the up
     * arrow shows while the panel is open.
     */
    private void clickAcceptBoxArrow() {
        if (currentBoxView.getVisibility() == View.VISIBLE) {
            currentBoxView.setVisibility(View.GONE);
            findViewById(R.id.accept_box_arrowu).setVisibility(View.GONE);
            findViewById(R.id.accept_box_arrowd).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.accept_box_arrowu).setVisibility(View.VISIBLE);
            findViewById(R.id.accept_box_arrowd).setVisibility(View.GONE);
            currentBoxView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each show method follows the same order: hide every panel, record the new one for the arrow
     * toggle, show it, set the accept-bar title, and swap in the accept bar. The grid panels set
     * no filter until an item is tapped.
     */
    private void showFrameBox() {
        invisibleBoxes();
        currentBoxView = frameGridView;
        frameGridView.setVisibility(View.VISIBLE);
        acceptBoxTextView.setText(getResources().getString(R.string.edit_bottom_menu_frame));
        showAcceptBox();
    }

    private void showTextureBox() {
        invisibleBoxes();
        currentBoxView = textureGridView;
        textureGridView.setVisibility(View.VISIBLE);
        acceptBoxTextView.setText(getResources().getString(R.string.edit_bottom_menu_texture));
        showAcceptBox();
    }

    private void showFXBox() {
        invisibleBoxes();
        currentBoxView = fxGridView;
        fxGridView.setVisibility(View.VISIBLE);
        acceptBoxTextView.setText(getResources().getString(R.string.edit_bottom_menu_fx));
        showAcceptBox();
    }

    /**
     * Unlike the grid panels, this one applies its filter right away, using whatever contrast
     * value it last had, so the preview changes before the seek bar is touched.
     */
    private void showContrastFilter() {
        gpuImage.setFilter(contrastFilter);

        invisibleBoxes();
        currentBoxView = contrastSeekBar;
        contrastSeekBar.setVisibility(View.VISIBLE);
        acceptBoxTextView.setText(getResources().getString(R.string.edit_bottom_menu_bright));
        showAcceptBox();
    }

    /**
     * Applies lightFilter right away with its current temperature, the same way as the contrast
     * panel.
     */
    private void showLightFilter() {
        gpuImage.setFilter(lightFilter);

        invisibleBoxes();
        currentBoxView = lightSeekBar;
        lightSeekBar.setVisibility(View.VISIBLE);
        acceptBoxTextView.setText(getResources().getString(R.string.edit_bottom_menu_light));
        showAcceptBox();
    }

    /**
     * Lists all five panels. A new panel must be added here, or it would stay visible when another
     * one opens.
     */
    private void invisibleBoxes() {
        frameGridView.setVisibility(View.GONE);
        fxGridView.setVisibility(View.GONE);
        textureGridView.setVisibility(View.GONE);
        contrastSeekBar.setVisibility(View.GONE);
        lightSeekBar.setVisibility(View.GONE);
    }

    /**
     * The seek-bar progress is used directly as the contrast factor; for example, progress 2 sets
     * a contrast of 2.0. Setting the same instance again makes the preview redraw with the new
     * value.
     */
    private void applyContrastFilter(int i) {
        try {
            contrastFilter.setContrast(i);
            gpuImage.setFilter(contrastFilter);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * The temperature is the progress times 100; for example, progress 60 gives 6000, which
     * matches the value the field starts with.
     */
    private void applyLightFilter(int i) {
        try {
            lightFilter.setTemperature(i * 100);
            lightFilter.setTint(i / 100);
            gpuImage.setFilter(lightFilter);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Maps an FX grid position to a new filter each time it is tapped. Position 0 is pass-through,
     * 2 to 18 are the context-based IF filters, and 19 to 41 are library filters with defaults or
     * fixed arguments. A position with no case leaves filter null.
     */
    private void applyColorFilter(int index) {
        GPUImageFilter filter = null;
        switch (index) {
            case 0: {
                filter = new GPUImageFilter();
                break;
            }

            case 1: {
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                // A black vignette centred on the image, which begins fading at 0.3 and reaches
                // full strength at 0.75 of the distance from the centre.
                filter = new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                break;
            }

            case 2: {
                filter = new IFAmaroFilter(this);
                break;
            }

            case 3: {
                filter = new IF1977Filter(this);
                break;
            }

            case 4: {
                filter = new IFBrannanFilter(this);
                break;
            }

            case 5: {
                filter = new IFEarlybirdFilter(this);
                break;
            }

            case 6: {
                filter = new IFHefeFilter(this);
                break;
            }

            case 7: {
                filter = new IFHudsonFilter(this);
                break;
            }

            case 8: {
                filter = new IFInkwellFilter(this);
                break;
            }

            case 9: {
                filter = new IFLomoFilter(this);
                break;
            }

            case 10: {
                filter = new IFLordKelvinFilter(this);
                break;
            }
            case 11: {
                filter = new IFNashvilleFilter(this);
                break;
            }
            case 12: {
                filter = new IFRiseFilter(this);
                break;
            }
            case 13: {
                filter = new IFSierraFilter(this);
                break;
            }
            case 14: {
                filter = new IFSutroFilter(this);
                break;
            }
            case 15: {
                filter = new IFToasterFilter(this);
                break;
            }
            case 16: {
                filter = new IFValenciaFilter(this);
                break;
            }
            case 17: {
                filter = new IFWaldenFilter(this);
                break;
            }
            case 18: {
                filter = new IFXprollFilter(this);
                break;
            }
            case 19: {
                // Sepia at intensity 3.0, and in the next case gamma at 2.0. All the other library
                // filters use their default parameters.
                filter = new GPUImageSepiaFilter(3.0f);
                break;
            }
            case 20: {
                filter = new GPUImageGammaFilter(2f);
                break;
            }
            case 21: {
                filter = new GPUImagePixelationFilter();
                break;
            }
            case 22: {
                filter = new GPUImageColorInvertFilter();
                break;
            }
            case 23: {
                filter = new GPUImageHueFilter();
                break;
            }
            case 24: {
                filter = new GPUImageGrayscaleFilter();
                break;
            }
            case 25: {
                filter = new GPUImageSharpenFilter();
                break;
            }
            case 26: {
                filter = new GPUImageSobelEdgeDetection();
                break;
            }
            case 27: {
                filter = new GPUImageToonFilter();
                break;
            }
            case 28: {
                filter = new GPUImageSmoothToonFilter();
                break;
            }
            case 29: {
                filter = new GPUImagePosterizeFilter();
                break;
            }
            case 30: {
                filter = new GPUImageMonochromeFilter();
                break;
            }
            case 31: {
                filter = new GPUImageOpacityFilter();
                break;
            }
            case 32: {
                filter = new GPUImageToneCurveFilter();
                break;
            }
            case 33: {
                filter = new GPUImageCrosshatchFilter();
                break;
            }
            case 34: {
                filter = new GPUImageGaussianBlurFilter();
                break;
            }
            case 35: {
                filter = new GPUImageCGAColorspaceFilter();
                break;
            }
            case 36: {
                filter = new GPUImageHazeFilter();
                break;
            }
            case 37: {
                filter = new GPUImageFalseColorFilter();
                break;
            }
            case 38: {
                filter = new GPUImageColorBalanceFilter();
                break;
            }
            case 39: {
                filter = new GPUImageLevelsFilter();
                break;
            }
            case 40: {
                filter = new GPUImageBilateralFilter();
                break;
            }
            case 41: {
                filter = new GPUImageRGBDilationFilter();
                break;
            }
        }
        // Replaces whatever filter was active before, so FX effects do not stack unless the
        // previous one was accepted first.
        gpuImage.setFilter(filter);
    }

    /**
     * Position 0 removes the frame. Any other position n lays frames/fr<n>.png over the image with
     * a normal blend; for example, 3 loads frames/fr3.png. If loading the asset fails,
     * createBlendFilter returns null.
     */
    private void applyFrameFilter(int index) {
        GPUImageFilter filter;

        if (index == 0) {
            filter = new GPUImageFilter();
        } else {
            filter = createBlendFilter(this, GPUImageNormalBlendFilter.class, index);
        }
        gpuImage.setFilter(filter);
    }

    /**
     * Each position pairs one drawable with a blend mode; for example, 4 overlays tx4 and 8
     * multiplies tx8. Position 0 clears the texture, and a position with no case leaves filter
     * null.
     */
    private void applyTextureFilter(int index) {
        GPUImageFilter filter = null;

        switch (index) {
            case 0: {
                filter = new GPUImageFilter();
                break;
            }
            case 1: {
                filter = createTextureBlendFilter(this, GPUImageColorBurnBlendFilter.class, R.drawable.tx1);
                break;
            }
            case 2: {
                filter = createTextureBlendFilter(this, GPUImageNormalBlendFilter.class, R.drawable.tx2);
                break;
            }
            case 3: {
                filter = createTextureBlendFilter(this, GPUImageNormalBlendFilter.class, R.drawable.tx3);
                break;
            }
            case 4: {
                filter = createTextureBlendFilter(this, GPUImageOverlayBlendFilter.class, R.drawable.tx4);
                break;
            }
            case 5: {
                filter = createTextureBlendFilter(this, GPUImageOverlayBlendFilter.class, R.drawable.tx5);
                break;
            }
            case 6: {
                filter = createTextureBlendFilter(this, GPUImageNormalBlendFilter.class, R.drawable.tx6);
                break;
            }
            case 7: {
                filter = createTextureBlendFilter(this, GPUImageNormalBlendFilter.class, R.drawable.tx7);
                break;
            }
            case 8: {
                filter = createTextureBlendFilter(this, GPUImageMultiplyBlendFilter.class, R.drawable.tx8);
                break;
            }
            case 9: {
                filter = createTextureBlendFilter(this, GPUImageScreenBlendFilter.class, R.drawable.tx9);
                break;
            }
            case 10: {
                filter = createTextureBlendFilter(this, GPUImageLinearBurnBlendFilter.class, R.drawable.tx10);
                break;
            }
            case 11: {
                filter = createTextureBlendFilter(this, GPUImageDarkenBlendFilter.class, R.drawable.tx11);
                break;
            }
            case 12: {
                filter = createTextureBlendFilter(this, GPUImageDarkenBlendFilter.class, R.drawable.tx12);
                break;
            }
            case 13: {
                filter = createTextureBlendFilter(this, GPUImageColorBurnBlendFilter.class, R.drawable.tx13);
                break;
            }
            case 14: {
                filter = createTextureBlendFilter(this, GPUImageSoftLightBlendFilter.class, R.drawable.tx14);
                break;
            }
            case 15: {
                filter = createTextureBlendFilter(this, GPUImageSoftLightBlendFilter.class, R.drawable.tx15);
                break;
            }
            case 16: {
                filter = createTextureBlendFilter(this, GPUImageColorDodgeBlendFilter.class, R.drawable.tx16);
                break;
            }
            case 17: {
                filter = createTextureBlendFilter(this, GPUImageSubtractBlendFilter.class, R.drawable.tx17);
                break;
            }
            case 18: {
                filter = createTextureBlendFilter(this, GPUImageSoftLightBlendFilter.class, R.drawable.tx18);
                break;
            }
            case 19: {
                filter = createTextureBlendFilter(this, GPUImageColorDodgeBlendFilter.class, R.drawable.tx19);
                break;
            }
            case 20: {
                filter = createTextureBlendFilter(this, GPUImageDarkenBlendFilter.class, R.drawable.tx20);
                break;
            }
            case 21: {
                filter = createTextureBlendFilter(this, GPUImageSoftLightBlendFilter.class, R.drawable.tx21);
                break;
            }
            case 22: {
                filter = createTextureBlendFilter(this, GPUImageSoftLightBlendFilter.class, R.drawable.tx22);
                break;
            }
            case 23: {
                filter = createTextureBlendFilter(this, GPUImageMultiplyBlendFilter.class, R.drawable.tx23);
                break;
            }
        }

        gpuImage.setFilter(filter);
    }

    /**
     * Builds the blend filter by reflection, so every class passed in needs a public no-argument
     * constructor. The frame bitmap becomes the second input. Any failure, from the constructor or
     * the asset load, is printed and turned into a null return.
     */
    private GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass,
            int index) {
        GPUImageTwoInputFilter filter = null;
        try {
            filter = filterClass.newInstance();
            filter.setBitmap(ImageManager.getBitmapFromAsset(getApplicationContext(), "frames/fr" + index + ".png"));
        } catch (Exception e) {
            e.printStackTrace();
            filter = null;
        }
        return filter;
    }

    /**
     * Same reflective construction as createBlendFilter, but the second input is a drawable
     * resource decoded through the given context's resources. Any failure returns null.
     */
    private GPUImageFilter createTextureBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass,
            int resId) {
        GPUImageTwoInputFilter filter = null;
        try {
            filter = filterClass.newInstance();
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
        } catch (Exception e) {
            e.printStackTrace();
            filter = null;
        }
        return filter;
    }

    /**
     * Shows a Processing dialog on the UI thread, runs RateManager.manageRate on a background
     * thread, and then dismisses the dialog. The result string is not used.
     */
    private class TaskExecuter extends AsyncTask<String, Void, String> {
        /**
         * Created when the task is constructed in onCreate, that is on the UI thread and with the
         * activity as its context.
         */
        private ProgressDialog dialog = new ProgressDialog(EditorActivity.this);

        public TaskExecuter() {

        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread, so this call must not touch views directly.
            RateManager.manageRate(EditorActivity.this);
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // The isShowing check means the dismiss is skipped when the dialog has already been
            // closed.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Processing ...");
            dialog.show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
