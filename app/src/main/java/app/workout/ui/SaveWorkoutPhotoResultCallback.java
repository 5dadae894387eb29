/*
 * Drives the photo step of the save-workout-session screen, with one launcher result type per
 * requestId: a permission map (0), a camera success flag (1), a gallery Uri (2) and a
 * cropped-image Uri (any other value). The results chain: granted permissions start the camera or
 * the gallery according to the activity's photoActions, a photo from either goes to cropLauncher
 * in the panoramic shape, and the cropped Uri is handed to ProcessPhotoAction on the
 * SaveWorkoutSessionViewModel. The activity's photoUri links the steps, since the camera branch
 * writes it before launching and the capture result reads it back.
 */
package app.workout.ui;

import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import com.zalnerix.workout.R;
import com.zalnerix.workout.activities.SaveWorkoutSessionActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import crop.PhotoRequest;
import crop.PhotoShape;
import photo.PhotoSource;
import session.ProcessPhotoAction;
import session.SaveWorkoutSessionViewModel;
import device.PermissionStatus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import utils.LinkAndFileUtils;

public final class SaveWorkoutPhotoResultCallback implements ActivityResultCallback {
    public final int requestId;
    public final SaveWorkoutSessionActivity activity;

    public SaveWorkoutPhotoResultCallback(SaveWorkoutSessionActivity activity, int requestId) {
        this.requestId = requestId;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        kotlin.Unit unit;
        // requestId picks both the type obj is cast to and the step that runs; a mismatched pair
        // fails at the cast.
        switch (this.requestId) {
            case 0: {
                Map map = (Map) obj;
                int defaultCode = SaveWorkoutSessionActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNull(map);
                // Collect the permissions that were denied
                Map linkedHashMap = new LinkedHashMap();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    if (!((Boolean) entry.getValue()).booleanValue()) {
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                // The denied map is empty only when every requested permission was granted, which
                // also holds when the result map itself was empty.
                boolean isEmpty = linkedHashMap.isEmpty();
                ViewModelLazy viewModelLazy = this.activity.viewModel;
                // On a denial, a true from shouldShowRequestPermissionRationale for the media read
                // permission or for CAMERA records a revocation; otherwise it is recorded as
                // permanent. From API 33 the media permission checked is READ_MEDIA_IMAGES, before
                // that READ_EXTERNAL_STORAGE.
                if (isEmpty) {
                    ((SaveWorkoutSessionViewModel) viewModelLazy.getValue()).setPermissionStatus(PermissionStatus.PERMISSIONS_NOT_CONSULTED);
                    // photoActions must be set before the permission request; if it is still null
                    // the callback throws rather than choose a source.
                    PhotoSource photoActions = this.activity.photoActions;
                    if (photoActions != null) {
                        if (photoActions == PhotoSource.TakePhotoAction) {
                            SaveWorkoutSessionActivity saveWorkoutSessionActivity = this.activity;
                            // A fresh image file is created and its Uri saved on the activity
                            // before the camera starts, because the capture result carries only a
                            // Boolean and case 1 needs this Uri to crop.
                            Uri uri = LinkAndFileUtils.getUri(saveWorkoutSessionActivity, LinkAndFileUtils.createImageFile(saveWorkoutSessionActivity));
                            saveWorkoutSessionActivity.photoUri = uri;
                            saveWorkoutSessionActivity.cameraLauncher.launch(uri);
                            return;
                        }
                        // Any source other than TakePhotoAction opens the gallery, filtered to
                        // image MIME types.
                        this.activity.galleryLauncher.launch("image/*");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("photoActions");
                    throw null;
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this.activity, "android.permission.CAMERA")) {
                    ((SaveWorkoutSessionViewModel) viewModelLazy.getValue()).setPermissionStatus(PermissionStatus.SOME_OR_ALL_PERMISSIONS_REVOCATED);
                    return;
                } else {
                    ((SaveWorkoutSessionViewModel) viewModelLazy.getValue()).setPermissionStatus(PermissionStatus.SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT);
                    return;
                }
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                int defaultCode = SaveWorkoutSessionActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // A failed or cancelled capture, or a null photoUri, ends the flow without a crop.
                if (bool.booleanValue() && this.activity.photoUri != null) {
                    this.activity.cropLauncher.launch(new PhotoRequest(this.activity.photoUri, PhotoShape.WORKOUT_PANORAMIC_SHAPE));
                    return;
                }
                return;
            }
            case 2: {
                Uri uri2 = (Uri) obj;
                int defaultCode = SaveWorkoutSessionActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                SaveWorkoutSessionActivity saveWorkoutSessionActivity3 = this.activity;
                // The pick is stored even when null, so a cancelled gallery pick clears any
                // earlier photoUri.
                saveWorkoutSessionActivity3.photoUri = uri2;
                if (uri2 != null) {
                    saveWorkoutSessionActivity3.cropLauncher.launch(new PhotoRequest(uri2, PhotoShape.WORKOUT_PANORAMIC_SHAPE));
                }
                return;
            }
            default: {
                Uri uri3 = (Uri) obj;
                int defaultCode = SaveWorkoutSessionActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (uri3 != null) {
                    // A Uri whose text is "CLOSE_VIEW" is skipped: nothing is processed, and since
                    // unit is still set below, no toast is shown.
                    if (!Intrinsics.areEqual(uri3.toString(), "CLOSE_VIEW")) {
                        SaveWorkoutSessionViewModel saveWorkoutSessionViewModel = (SaveWorkoutSessionViewModel) this.activity.viewModel.getValue();
                        PhotoSource photoActions2 = this.activity.photoActions;
                        if (photoActions2 != null) {
                            BuildersKt.launch(ViewModelKt.getViewModelScope(saveWorkoutSessionViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessPhotoAction(saveWorkoutSessionViewModel, photoActions2, uri3, null));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("photoActions");
                            throw null;
                        }
                    }
                    unit = kotlin.Unit.INSTANCE;
                } else {
                    // Only a null crop result counts as unexpected and shows the short toast.
                    unit = null;
                }
                if (unit == null) {
                    Toast.makeText(this.activity, R.string.workout_session_message_snack_unexpected_resp, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
        }
    }
}
