/*
 * Bundles many unrelated deferred tasks into one Runnable type. The constructor stores a target, a
 * numeric kind and a payload, and run() switches on the kind. Each branch casts target and payload
 * to the types it expects and performs one action. The kinds cover SerialExecutor task wrapping
 * (kind 0), player and media callbacks, dependency providers, barcode results, BLE connection and
 * chat screen updates. A kind paired with a target or payload of the wrong type fails with
 * ClassCastException when run, and kinds without their own case run the default branch.
 */
package app.dispatch;

import playback.ArrayTimeline;
import playback.HolderSnapshot;
import playback.MediaFormat;
import playback.MediaPeriodPosition;
import playback.MediaTimeline;
import playback.PendingMessage;
import playback.PlaybackInfoUpdate;
import playback.PlayerImpl;
import playback.PlayerInternal;
import playback.PlayerListenerHolder;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.Surface;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstallerInitializer;

import barcode.BarcodeCapture;
import barcode.CaptureManager;
import barcode.PreviewFrame;
import blecallbacks.BleCallback;
import blecallbacks.CallbackRegistry;
import blecallbacks.ListCallback;
import blehandlers.ServerCallback;
import blemessages.ConnectRequest;
import bleserver.ServerListener;
import bleserver.ServerListenerImpl;
import callbacks.CaptureCallback;
import callbacks.StringEventListener;
import chatadapters.MessageAdapter;
import chatbinding.ConversationBinding;
import chatcallbacks.RoomActionCallback;
import chatmodel.VideocallConfig;
import checks.NullChecks;
import codec.CallbackGate;
import common.RawImage;
import compat.ColorCompat;
import delivery.ListDelegateHolder;
import drm.SessionManager;
import drm.SessionReference;
import events.EventHolder;
import extractor.FixedSeekTable;
import extractor.SeekTable;
import fonts.FontRequestCallback;
import handlers.AsyncHandlers;
import inject.DeferredProvider;
import inject.LazySet;
import listeners.StateListener;
import playbackutil.Logger;
import playbackutil.StateHolder;
import providers.InstanceProvider;
import providers.ProviderHandler;
import scanresult.DecodedResult;
import scanresult.MetadataType;
import source.ProgressivePeriod;
import strictmode.StrictModeHelper;
import strictmode.StrictModePolicy;
import textutil.Strings;
import textureview.SurfaceTextureHost;
import videoevents.FrameSize;
import videoevents.VideoEventDispatcher;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.pingwang.bluetoothlib.server.ELinkBleServer;
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent;
import com.zalnerix.chat.ui.fragments.ConversationFragment;
import com.zalnerix.common.entities.uimodel.chat.RoomActive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Instances hold only the three constructor arguments, all final, and every behaviour comes from
 * run().
 */
public final class SwitchRunnable implements Runnable {

    /**
     * Selects the branch in run(); the case labels give the types each branch expects for target
     * and payload.
     */
    public final int kind;
    /**
     * target is the object a branch acts on and payload is its argument; each kind casts them to
     * different types.
     */
    public final Object target, payload;

    public SwitchRunnable(final Object target,
                          final int kind,
                          final Object payload) {
        this.kind   = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // No case exists for kinds 3 and 20, so they reach the default branch just like kind 29.
        switch (kind) {

            // ── 0: SerialExecutor task wrapper ───────────────────────
            case 0: {
                // Kind 0 is created by SerialExecutor.execute, with that executor as target and
                // the submitted task as payload.
                final SerialExecutor outer = (SerialExecutor) target;
                final Runnable inner = (Runnable) payload;
                // getClass() throws NullPointerException on a null executor before the task runs.
                outer.getClass();
                try {
                    inner.run();
                } finally {
                    // Calling scheduleNext in finally lets the queue advance even when the task
                    // throws. Without it, active would stay set and every task queued later would
                    // never be dispatched, because execute only schedules when active is null.
                    outer.scheduleNext();
                }
                break;
            }

            // ── 1: accessibility delegate update ────────────────────
            case 1: {
                final AndroidComposeViewAccessibilityDelegateCompat acvadc =
                        (AndroidComposeViewAccessibilityDelegateCompat) target;
                final LongSparseArray tmp = (LongSparseArray) payload;
                androidx.compose.ui.platform.K_2.a(acvadc, tmp);
                break;
            }

            // ── 2: font retrieved callback ──────────────────────────
            case 2: {
                final FontRequestCallback dest = (FontRequestCallback) target;
                final Typeface res = (Typeface) payload;
                dest.onFontRetrieved(res);
                break;
            }

            // ── 4: PENALTY_DEATH: log and rethrow the violation ─────
            case 4: {
                // Kind 4 takes the string naming where the violation happened as target and the
                // Violation as payload.
                final String str = (String) target;
                final Violation violation = (Violation) payload;
                final StrictModePolicy policy = StrictModeHelper.defaultPolicy;
                NullChecks.checkParameterNotNull(violation, "$violation");
                Log.e("FragmentStrictMode",
                        "Policy violation with PENALTY_DEATH in " + str,
                        violation);
                // Rethrowing after logging propagates the violation out of run() to whatever
                // thread is executing this task.
                throw violation;
            }

            // ── 5: schedules the profile install with a random delay ─
            case 5: {
                final ProfileInstallerInitializer pii =
                        (ProfileInstallerInitializer) target;
                final Context context = (Context) payload;
                pii.getClass();
                // The delayed task always runs on the main looper; only the way the handler is
                // built differs from API 28 on.
                final Handler handler = Build.VERSION.SDK_INT >= 28
                        ? AsyncHandlers.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                final Random delayGenerator = new Random();
                // max(1000, 1) is 1000, so nextInt yields 0 to 999 and the delay falls between
                // 5000 and 5999 ms. For example, a draw of 250 gives 5250 ms.
                final int delay = delayGenerator.nextInt(Math.max(1000, 1)) + 5000;
                handler.postDelayed(new ContextRunnable(context, 1), delay);
                break;
            }

            // ── 6: finishes the job ─────────────────────────────────
            case 6: {
                // Kind 6 reports the job finished with needsReschedule false, so it is not
                // rescheduled.
                final JobService jobService = (JobInfoSchedulerService) target;
                final JobParameters params = (JobParameters) payload;
                int i = JobInfoSchedulerService.z;
                jobService.jobFinished(params, false);
                break;
            }

            // ── 7: applies a playback info update ───────────────────
            case 7: {
                // Kind 7 folds one PlaybackInfoUpdate into the player, but the playback info is
                // applied only once the outstanding operation acknowledgements count down to zero.
                final PlayerImpl player = (PlayerImpl) target;
                final PlaybackInfoUpdate f = (PlaybackInfoUpdate) payload;
                // Each update settles its own acks. For example, pendingAcks 3 minus operationAcks
                // 2 leaves 1, so this update's reasons are recorded but nothing is applied yet.
                player.pendingAcks -= f.operationAcks;
                // Reasons are kept on the player so that a later update, which brings the count to
                // zero, still reports them.
                if (f.hasReason) {
                    player.pendingReason = f.reason;
                    player.hasPendingUpdate = true;
                }
                if (f.hasChangeReason) {
                    player.pendingChangeReason = f.changeReason;
                }
                boolean positionDiscontinuity = false;
                // This sentinel stays in place unless a discontinuity position is computed below,
                // and it is passed to updatePlaybackInfo either way.
                long discontinuityPositionMs = -9223372036854775807L;
                if (player.pendingAcks == 0) {
                    final MediaTimeline newTimeline = f.playbackInfo.timeline;
                    // When the timeline goes from non-empty to empty, the masking index and
                    // position are reset to -1 and 0.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        // A non-empty timeline is cast to ArrayTimeline, and its children are
                        // copied into player.holders by index, so child i becomes the timeline of
                        // holder i. Both lists must be the same length.
                        final List children =
                                Arrays.asList(((ArrayTimeline) newTimeline).timelines);
                        com.bumptech.glide.d_2.x(children.size() == player.holders.size());
                        for (int i = 0; i < children.size(); i++) {
                            ((HolderSnapshot) player.holders.get(i)).timeline =
                                    (MediaTimeline) children.get(i);
                        }
                    }
                    if (player.hasPendingUpdate) {
                        // A pending update that keeps the same period and starts where the player
                        // already is produces no discontinuity.
                        if (f.playbackInfo.periodId.equals(player.playbackInfo.periodId)
                                && f.playbackInfo.startPositionUs == player.playbackInfo.positionUs) {
                            // do nothing
                        } else {
                            // For an empty timeline or an ad period, the start position is used as
                            // is. Otherwise the period's window offset is added, e.g. a start of
                            // 2,000,000 us plus an offset of 500,000 us gives 2,500,000.
                            if (newTimeline.isEmpty() || f.playbackInfo.periodId.isAd()) {
                                discontinuityPositionMs = f.playbackInfo.startPositionUs;
                            } else {
                                final MediaPeriodPosition pos = f.playbackInfo;
                                newTimeline.getPeriodByUid(pos.periodId.uid, player.period);
                                discontinuityPositionMs = pos.startPositionUs +
                                        player.period.windowOffsetUs;
                            }
                            positionDiscontinuity = true;
                        }
                    }
                    // The flag is cleared before updatePlaybackInfo so the next update does not
                    // inherit a pending discontinuity.
                    player.hasPendingUpdate = false;
                    player.updatePlaybackInfo(f.playbackInfo, 1, player.pendingChangeReason, false,
                            positionDiscontinuity, player.pendingReason, discontinuityPositionMs, -1);
                }
                break;
            }

            // ── 8: delivers a message on an external thread ─────────
            case 8: {
                // Kind 8 delivers a PendingMessage to its target on whichever thread runs this
                // task.
                final PlayerInternal outer = (PlayerInternal) target;
                final PendingMessage msgToDeliver = (PendingMessage) payload;
                outer.getClass();
                try {
                    // waits until the message is no longer locked elsewhere
                    synchronized (msgToDeliver) {
                    }
                    try {
                        // The target receives the message type and payload, and
                        // markAsProcessed(true) in finally marks the message processed even when
                        // handleMessage throws.
                        msgToDeliver.target.handleMessage(msgToDeliver.type, msgToDeliver.payload);
                    } finally {
                        msgToDeliver.markAsProcessed(true);
                    }
                } catch (final ExoPlaybackException e) {
                    // An ExoPlaybackException is logged and rethrown unchecked, since run() cannot
                    // declare checked exceptions.
                    Logger.e("ExoPlayerImplInternal",
                            "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
                break;
            }

            // ── 9: forwards a string event to the listener ──────────
            case 9: {
                final EventHolder a = (EventHolder) target;
                final String b = (String) payload;
                ((StringEventListener) a.listener).onEvent(b);
                break;
            }

            // ── 10: acquires a session for the given format ─────────
            case 10: {
                // Kind 10 acquires a session for one reference once its format is known.
                final SessionReference outer = (SessionReference) target;
                final MediaFormat format = (MediaFormat) payload;
                final SessionManager drmSm = outer.manager;
                // Nothing is acquired when the manager has no outstanding prepare count or the
                // reference is already released; the session field is then left as it was.
                if (drmSm.prepareCount != 0 && !outer.released) {
                    final Looper looper = drmSm.looper;
                    // getClass() throws NullPointerException if the manager has no looper, before
                    // acquireSession is reached.
                    looper.getClass();
                    outer.session = drmSm.acquireSession(looper, outer.eventDispatcher, format, false);
                    // The reference is added to the manager's references only after its session
                    // has been stored.
                    drmSm.references.add(outer);
                }
                break;
            }

            // ── 11: runs the task once the pending count reaches zero ─
            case 11: {
                // Kind 11 counts down a CallbackGate and runs the payload only when the count
                // lands exactly on zero. All of this, including the payload itself, runs while
                // holding gate.lock.
                final CallbackGate gate = (CallbackGate) target;
                final Runnable br = (Runnable) payload;
                synchronized (gate.lock) {
                    // After shutdown the task is dropped without touching the count.
                    if (!gate.shutdown) {
                        // For example, with pendingCount 2 the first run leaves 1 and does
                        // nothing, and the second reaches 0 and runs the task. A third would reach
                        // -1 and store an IllegalStateException instead.
                        long pendingRunnables = --gate.pendingCount;
                        if (pendingRunnables <= 0) {
                            if (pendingRunnables < 0) {
                                final IllegalStateException ex = new IllegalStateException();
                                // The nested synchronized re-enters a lock this thread already
                                // holds, so it cannot block.
                                synchronized (gate.lock) {
                                    gate.pendingException = ex;
                                }
                            } else {
                                gate.clearPending();
                                try {
                                    br.run();
                                } catch (IllegalStateException e) {
                                    synchronized (gate.lock) {
                                        gate.pendingException = e;
                                    }
                                } catch (Exception e) {
                                    final IllegalStateException ex =
                                            new IllegalStateException(e);
                                    synchronized (gate.lock) {
                                        gate.pendingException = ex;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }

            // ── 12: applies the seek table to the period ────────────
            case 12: {
                // Kind 12 applies a newly known seek table to a progressive period and reports the
                // result.
                final ProgressivePeriod ap = (ProgressivePeriod) target;
                final SeekTable fd = (SeekTable) payload;
                // The payload table is kept only when metadataHeaders is null; otherwise a
                // FixedSeekTable built from the sentinel replaces it. Duration and seekability
                // still come from the payload in both cases.
                ap.seekTable = (ap.metadataHeaders == null) ? fd : new FixedSeekTable(-9223372036854775807L);
                ap.durationUs = fd.getDurationUs();
                // The period counts as live only when length is -1 and the payload's duration
                // equals that same sentinel; dataType then becomes 7, otherwise 1.
                ap.isLive = (ap.length == -1 && fd.getDurationUs() == -9223372036854775807L);
                ap.dataType = ap.isLive ? 7 : 1;
                final long newPeriodPositionUs = ap.durationUs;
                final boolean newPeriodSeekable = fd.isSeekable();
                final boolean newPeriodIsDynamic = ap.isLive;
                // The listener receives the new duration, seekability and live flag before
                // preparation may finish.
                ap.listener.onSourceInfoRefreshed(newPeriodPositionUs, newPeriodSeekable, newPeriodIsDynamic);
                // maybeFinishPrepare is called only while the period is still unprepared, so a
                // later seek table does not repeat it.
                if (!ap.prepared) {
                    ap.maybeFinishPrepare();
                }
                break;
            }

            // ── 13: reports the current state to the listener ───────
            case 13: {
                // Kind 13 reads the state under the holder's lock and calls the listener after
                // releasing it, so the listener never runs while holding that lock.
                final StateHolder fur = (StateHolder) target;
                final StateListener task = (StateListener) payload;
                final int taskMode;
                synchronized (fur.lock) {
                    taskMode = fur.state;
                }
                task.onState(taskMode);
                break;
            }

            // ── 14: frame size listener delivery ────────────────────
            case 14: {
                // Kinds 14, 15 and 16 pass the payload straight to the dispatcher's listener as a
                // size change, a decoder release and a codec error respectively.
                final VideoEventDispatcher staticHelper = (VideoEventDispatcher) target;
                final FrameSize audioSessionId = (FrameSize) payload;
                staticHelper.listener.onSizeChanged(audioSessionId);
                break;
            }

            // ── 15: decoder name listener delivery ──────────────────
            case 15: {
                final VideoEventDispatcher eventListenerHolder = (VideoEventDispatcher) target;
                final String decoderName = (String) payload;
                eventListenerHolder.listener.onDecoderReleased(decoderName);
                break;
            }

            // ── 16: error listener delivery ─────────────────────────
            case 16: {
                final VideoEventDispatcher eventListenerHolder = (VideoEventDispatcher) target;
                final Exception exception = (Exception) payload;
                eventListenerHolder.listener.onCodecError(exception);
                break;
            }

            // ── 17: swaps in a new surface texture ──────────────────
            case 17: {
                // Kind 17 swaps a new SurfaceTexture and a Surface built from it into the host.
                final SurfaceTextureHost glview = (SurfaceTextureHost) target;
                final SurfaceTexture texture = (SurfaceTexture) payload;
                final SurfaceTexture oldSurfaceTexture = glview.surfaceTexture;
                final Surface oldSurface = glview.surface;
                // The new Surface is created and stored in the fields before either old object is
                // released.
                final Surface newSurface = new Surface(texture);
                glview.surfaceTexture = texture;
                glview.surface = newSurface;
                // Every listener's player is moved to the new surface before the old surface and
                // texture are released, so no player is left pointing at a released surface.
                // Iterating the CopyOnWriteArrayList walks a snapshot, so concurrent changes
                // cannot break the loop.
                for (final PlayerListenerHolder l
                        : (CopyOnWriteArrayList<PlayerListenerHolder>) glview.listeners) {
                    l.player.setSurface(newSurface);
                }
                // Either old object may be null when nothing was set before, and each is released
                // only when present.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            }

            // ── 18: sets the provider, only once ────────────────────
            case 18: {
                // Kind 18 supplies the provider instance and hands it to the waiting handler.
                final DeferredProvider kt = (DeferredProvider) target;
                final InstanceProvider instance = (InstanceProvider) payload;
                // A call made after an instance has been stored finds delegate no longer EMPTY and
                // throws instead of replacing it.
                if (kt.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                final ProviderHandler provider;
                // Taking the handler, clearing it and setting the delegate happen in one locked
                // step. handle is then called after the lock is released.
                synchronized (kt) {
                    provider = kt.handler;
                    kt.handler = null;
                    kt.delegate = instance;
                }
                provider.handle(instance);
                break;
            }

            // ── 19: adds a provider, or its value once resolved ─────
            case 19: {
                // Kind 19 adds a provider to a LazySet. While values is null the provider is
                // queued in providers; once values exists, the provider is resolved at once with
                // get() and its value is added. Both paths run under the set's monitor.
                final LazySet set = (LazySet) target;
                final InstanceProvider injectableRef = (InstanceProvider) payload;
                synchronized (set) {
                    if (set.values == null) {
                        set.providers.add(injectableRef);
                    } else {
                        set.values.add(injectableRef.get());
                    }
                }
                break;
            }

            // ── 21: returns the scan result to the calling activity ─
            case 21: {
                // Kind 21 turns a barcode capture into the capture activity's result Intent and
                // then finishes.
                final CaptureCallback h = (CaptureCallback) target;
                final BarcodeCapture aVar = (BarcodeCapture) payload;
                final CaptureManager s = (CaptureManager) h.manager;
                Bitmap bmp = null;
                String fileName = null;
                // The frame is only encoded and saved when saveImage is on; otherwise no image
                // path extra is added.
                if (s.saveImage) {
                    final PreviewFrame previewFrame = aVar.frame;
                    final RawImage image = previewFrame.image;
                    int rotation = previewFrame.rotation;
                    final Rect rect = new Rect(0, 0, image.width, image.height);
                    // The raw frame is wrapped as a YuvImage in the frame's own format and
                    // compressed to JPEG at quality 90 over the whole frame.
                    final YuvImage yuv = new YuvImage(image.data, previewFrame.format,
                            image.width, image.height, null);
                    final ByteArrayOutputStream bstream = new ByteArrayOutputStream();
                    yuv.compressToJpeg(rect, 90, bstream);
                    final byte[] bytes = bstream.toByteArray();
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 decodes at half width and half height; for example, a
                    // 1280x720 frame becomes a 640x360 bitmap.
                    options.inSampleSize = 2;
                    bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    // The bitmap is replaced by a copy rotated by the frame's rotation in degrees,
                    // but only when that rotation is non-zero.
                    if (rotation != 0) {
                        final Matrix m = new Matrix();
                        m.postRotate(rotation);
                        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                                m, false);
                    }
                    try {
                        // The bitmap is written at JPEG quality 100 to a new temp file in the
                        // activity's cache directory. On IOException only a warning is logged, and
                        // fileName stays null.
                        final File f = File.createTempFile("barcodeimage", ".jpg",
                                s.activity.getCacheDir());
                        final FileOutputStream fos = new FileOutputStream(f);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        fileName = f.getAbsolutePath();
                    } catch (final IOException ioe) {
                        Log.w("i", "Unable to create temporary file and store bitmap! " + ioe);
                    }
                }
                final Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                final DecodedResult rawResult = aVar.result;
                intent.putExtra("SCAN_RESULT", rawResult.text);
                intent.putExtra("SCAN_RESULT_FORMAT", rawResult.format.toString());
                final byte[] rawBytes = rawResult.rawBytes;
                // Raw bytes are attached only when they are present and non-empty.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                final Map<MetadataType, Object> resultMetadata = rawResult.metadata;
                // Each metadata extra is added only when its key is present, and a null metadata
                // map adds none of them.
                if (resultMetadata != null) {
                    if (resultMetadata.containsKey(MetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION",
                                resultMetadata.get(MetadataType.UPC_EAN_EXTENSION).toString());
                    }
                    final Number orientation =
                            (Number) resultMetadata.get(MetadataType.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    final String ecLevel =
                            (String) resultMetadata.get(MetadataType.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }
                    @SuppressWarnings("unchecked")
                    final Iterable<byte[]> byteSegments =
                            (Iterable<byte[]>) resultMetadata.get(MetadataType.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        // Byte segments get numbered keys counted from 0; for example, two
                        // segments become SCAN_RESULT_BYTE_SEGMENTS_0 and
                        // SCAN_RESULT_BYTE_SEGMENTS_1.
                        int i = 0;
                        for (final byte[] byteSegment : byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment);
                            i++;
                        }
                    }
                }
                if (fileName != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", fileName);
                }
                // -1 is Activity.RESULT_OK, so the result is set as a success before finish() is
                // called on the manager.
                s.activity.setResult(-1, intent);
                s.finish();
                break;
            }

            // ── 22: hands the list to the delegate ──────────────────
            case 22: {
                // Kind 22 forwards the list to the delegate; if no delegate is set, the list is
                // dropped.
                final ListDelegateHolder mainDelegate = (ListDelegateHolder) target;
                final List async = (List) payload;
                ListCallback qVar = mainDelegate.delegate;
                if (qVar != null) {
                    qVar.onList(async);
                }
                break;
            }

            // ── 23: connects to the requested BLE device ────────────
            case 23: {
                // Kind 23 handles a connect request, and nothing happens unless the instruction
                // listener is set.
                final ELinkBleServer boxInstance = (ELinkBleServer) target;
                final ConnectRequest msg = (ConnectRequest) payload;
                final ServerListener listener = boxInstance.Q;
                final ServerListener instructionListener = boxInstance.a0;
                if (instructionListener != null) {
                    final ServerListenerImpl instrListener = (ServerListenerImpl) instructionListener;
                    NullChecks.checkParameterNotNull(msg, "data");
                    final ELinkBleServer firstServer = instrListener.server;
                    NullChecks.checkNotNull(firstServer);
                    firstServer.i();
                    // The server is read from the listener again after the call on firstServer,
                    // and null-checked before it is locked.
                    final ELinkBleServer server = instrListener.server;
                    NullChecks.checkNotNull(server);
                    // Storing the request and attempting the connection both happen under the
                    // server's monitor.
                    synchronized (server) {
                        server.W = msg;
                        final String verifyAddress = msg.verifyAddress;
                        final BluetoothAdapter adapter = server.C;
                        // The adapter leads to one of three outcomes: missing, present but
                        // disabled, or enabled. Only the enabled path can connect and post the
                        // kind 24 task.
                        if (adapter == null) {
                            server.f(3, 0L);
                        } else if (!adapter.isEnabled()) {
                            server.b();
                        } else {
                            final String address = msg.address;
                            openGatt: {
                                if (server.U != null) {
                                    // already connected: the address is only read
                                    server.U.getDevice().getAddress();
                                } else {
                                    final BluetoothDevice device;
                                    try {
                                        // getRemoteDevice throws IllegalArgumentException for a
                                        // malformed address. That case and a null device both
                                        // leave the labelled block without connecting, yet the
                                        // kind 24 task is still posted.
                                        device = server.C.getRemoteDevice(address);
                                        if (device == null) {
                                            break openGatt;
                                        }
                                    } catch (final IllegalArgumentException e) {
                                        e.printStackTrace();
                                        break openGatt;
                                    }
                                    if (server.H.size() > 5) {
                                        server.c();
                                    }
                                    // autoConnect false makes connectGatt attempt a direct
                                    // connection.
                                    server.U =
                                            device.connectGatt(
                                                    server.B,
                                                    false,
                                                    server.Y,
                                                    2);
                                    // Removing message 7 before sending it again keeps a single
                                    // delayed message 7 queued and restarts its delay on every new
                                    // connect.
                                    server.L.removeMessages(7);
                                    server.L.sendEmptyMessageDelayed(
                                            7, server.E);
                                }
                            }
                            // This task is posted on every enabled-adapter path, whether or not a
                            // new connection was started.
                            server.g(new SwitchRunnable(server, 24,
                                    verifyAddress));
                        }
                    }
                }
                break;
            }

            // ── 24: walks the registered callbacks without notifying ─
            case 24: {
                final ELinkBleServer arg = (ELinkBleServer) target;
                // In kinds 24, 25 and 26, getClass() throws NullPointerException on a null server,
                // and the loops walk a snapshot of the CopyOnWriteArraySet.
                arg.getClass();
                for (BleCallback l
                        : (CopyOnWriteArraySet<BleCallback>) CallbackRegistry.INSTANCE.callbacks) {
                }
                break;
            }

            // ── 25: walks the registered callbacks without notifying ─
            case 25: {
                final ServerTask adjust = (ServerTask) target;
                ((ELinkBleServer) adjust.server).getClass();
                for (BleCallback l
                        : (CopyOnWriteArraySet<BleCallback>) CallbackRegistry.INSTANCE.callbacks) {
                }
                break;
            }

            // ── 26: walks the registered callbacks without notifying ─
            case 26: {
                final ServerCallback capped = (ServerCallback) target;
                ((ELinkBleServer) capped.server)
                        .getClass();
                for (BleCallback l
                        : (CopyOnWriteArraySet<BleCallback>) CallbackRegistry.INSTANCE.callbacks) {
                }
                break;
            }

            // ── 27: tints the send icon by whether text was entered ─
            case 27: {
                // Kind 27 recolours the send icon after a text change.
                final BottomBarSendMessageComponent component =
                        (BottomBarSendMessageComponent) target;
                final Editable editable = (Editable) payload;
                NullChecks.checkParameterNotNull(component, "this$0");
                CharSequence text = null;
                // A null editable counts as empty text.
                if (editable != null) {
                    text = Strings.trim(editable);
                }
                android.content.res.ColorStateList colorStateList;
                // After trimming, non-empty text uses the component's active colour; empty or
                // whitespace-only text falls back to a colour resource.
                if (text != null && text.length() != 0) {
                    colorStateList = android.content.res.ColorStateList.valueOf(
                            component.activeColor);
                } else {
                    final Context context = component.getContext();
                    colorStateList = android.content.res.ColorStateList.valueOf(
                            ColorCompat.getColor(context, 2131099845));
                }
                component.binding.sendIcon.setImageTintList(colorStateList);
                break;
            }

            // ── 28: configures and shows the videocall card ─────────
            case 28: {
                // Kind 28 configures the header for an active room and reveals the videocall card.
                final ConversationFragment fragment = (ConversationFragment) target;
                final RoomActive roomActive = (RoomActive) payload;
                NullChecks.checkParameterNotNull(fragment, "this$0");
                NullChecks.checkParameterNotNull(roomActive, "$roomActive");
                final ConversationBinding currentBinding = fragment.binding;
                // A null binding ends the task with an exception before anything is configured.
                if (currentBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                final String name = roomActive.getCompleteName();
                final String photoUrl = roomActive.getUrlPhoto();
                final String idRoom = roomActive.getIdRoom();
                // Two callbacks are built for the same fragment and room, kind 0 for item clicks
                // and kind 1 for cancelling a schedule, matching the order of VideocallConfig's
                // arguments.
                final RoomActionCallback onClickItem = new RoomActionCallback(fragment, roomActive, 0);
                final RoomActionCallback onCancelSchedule = new RoomActionCallback(fragment, roomActive, 1);
                final VideocallConfig configComponent = new VideocallConfig(
                        name, photoUrl, idRoom, onClickItem, onCancelSchedule);
                currentBinding.headerComponent.setConfigComponent(configComponent);
                final ConversationBinding binding = fragment.binding;
                if (binding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                final View cardVideocallComponent = binding.cardVideocallComponent;
                NullChecks.checkExpressionNotNull(cardVideocallComponent, "cardVideocallComponent");
                // The entry animation runs only when the card is GONE, so an already visible card
                // is not animated again.
                if (cardVideocallComponent.getVisibility() == View.GONE) {
                    cardVideocallComponent.startAnimation(
                            AnimationUtils.loadAnimation(
                                    cardVideocallComponent.getContext(),
                                    2130771987));
                    cardVideocallComponent.setVisibility(View.VISIBLE);
                }
                break;
            }

            // ── 29: scrolls to the last message ─────────────────────
            default: {
                // Kind 29, and every kind without its own case, scrolls the message list to its
                // last item and then hides the loading view.
                final ConversationFragment fragment = (ConversationFragment) target;
                final MessageAdapter messageAdapter = (MessageAdapter) payload;
                final ConversationBinding currentBinding = fragment.binding;
                if (currentBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                // With 10 items the list scrolls to position 9; with no items the position passed
                // is -1.
                final int lastItemPosition = messageAdapter.items.size() - 1;
                currentBinding.messagesList.scrollToPosition(lastItemPosition);
                final ConversationBinding binding = fragment.binding;
                if (binding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                binding.loadingView.setShown(false);
                break;
            }
        }
    }

}
