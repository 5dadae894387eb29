/*
 * Suspend block that turns a chosen photo into a Base64 JPEG string and hands it to a
 * PhotoViewModel. It resolves the image file from the Uri according to the PhotoSource, decodes
 * the file to a Bitmap, compresses it at full JPEG quality and encodes the bytes. It then stores
 * the string on the view model and emits an updated state carrying the Uri. If the file cannot be
 * resolved or decoded, the view model is left unchanged.
 */
package app.workout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import photo.PhotoSource;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import photo.PhotoViewModel;
import utils.LinkAndFileUtils;

public final class ImageBase64Encoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final PhotoSource photoSource;
    public final Uri uri;
    public final PhotoViewModel photoViewModel;
    public ImageBase64Encoder(Context context, PhotoSource photoSource, Uri uri, PhotoViewModel photoViewModel, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.photoSource = photoSource;
        this.uri = uri;
        this.photoViewModel = photoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation cont) {
        return new ImageBase64Encoder(this.context, this.photoSource, this.uri, this.photoViewModel, cont);
    }
    @Override
    public final Object invoke(Object obj, Object cont) {
        Continuation continuation = (Continuation) cont;
        // create copies the captured context, source, Uri and view model into a fresh instance for
        // the given continuation. invoke then always returns Unit, whatever invokeSuspend
        // returned.
        ImageBase64Encoder encoder = (ImageBase64Encoder) create((CoroutineScope) obj, continuation);

        encoder.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        File file = LinkAndFileUtils.getPhotoDirectory(this.context);
        File imageFile = null;
        // A photo just taken is looked up by the Uri's last path segment inside the app's photo
        // directory. Any other source asks LinkAndFileUtils for a filesystem path. In both
        // branches a null segment or path leaves imageFile null.
        if (this.photoSource == PhotoSource.TakePhotoAction) {
            final String lastPathSegment = this.uri.getLastPathSegment();
            if (lastPathSegment != null) {
                imageFile = new File(file, lastPathSegment);
            }
        } else {
            String path = LinkAndFileUtils.getPathFromUri(this.context, this.uri);
            if (path != null) {
                imageFile = new File(path);
            }
        }
        // The resolved file must exist and be a readable image. Otherwise decodeFile returns null and
        // nothing is published.
        String absolutePath = (imageFile == null) ? null : imageFile.getAbsolutePath();
        Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
        if (bitmap == null) {
            return Unit.INSTANCE;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting, so the image keeps as much detail as JPEG
        // allows, at the cost of a longer encoded string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // The bytes are taken from the stream before it is flushed and closed.
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
        } catch (IOException e) {
            // An IOException from flush or close is rethrown unchanged through sneakyThrow, so
            // invokeSuspend can pass it on without a throws clause.
            throw sneakyThrow(e);
        }
        // Base64.DEFAULT adds a line break every 76 characters.
        final String base64Encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        final PhotoViewModel viewModel = this.photoViewModel;
        // The string is stored before the state is emitted, so a collector reacting to the new
        // state can already read imageBase64.
        viewModel.imageBase64 = base64Encoded;
        // The new state is derived from the current one with the Uri set. The same object goes
        // into uiState and into uiStateFlow, so both hold the same value.
        viewModel.uiState = PhotoUiState.copy(viewModel.uiState, 0, null, false, this.uri, 7);
        viewModel.uiStateFlow.setValue(viewModel.uiState);
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable error) throws E {
        throw (E) error;
    }
}
