/*
 * Bundles seven unrelated callback interfaces into one class. Each method casts the shared owner
 * to the type it needs. The methods cover a future completer hook for a texture preview or a
 * Deferred, a bottom-sheet handle accessibility action, a file-or-directory size supplier, a media
 * codec scorer, two delegations to a Kotlin Function1, and a CameraX analyzer that packs a frame
 * for the QR view model. kind, fixed at construction, picks a branch only in attachCompleter and
 * map. Each owner must match the interface actually invoked, or the cast throws
 * ClassCastException.
 */
package rtsp;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import callbacks.CompletionCallback;

import codec.CodecScorer;

import app.wrapper.LibraryMembers;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import app.log.Logger2;

import mapping.MappingFunction;

import org.apache.commons.io.file.CountingPathVisitor;
import org.apache.commons.io.function.IOLongSupplier;

import pipeline.PipelineItem;

import preview.TextureViewPreview;

import app.qrscanner.QrScannerViewModel;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;

import state.StateSnapshot;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.util.Objects;

public final class ScannerCallback implements
        AccessibilityViewCommand,
        AsyncFunction,
        MappingFunction,
        IOLongSupplier,
        ImageAnalysis.Analyzer,
        CallbackToFutureAdapter.Resolver,
        CodecScorer
{
    /**
     * Its runtime type depends on which interface the instance serves, for example a File for
     * getAsLong or a Format for score.
     */
    public final Object owner;
    // Selects which of the callbacks this instance stands for.
    public final int kind;

    public ScannerCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }



    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The returned string only labels the future for debugging. Kind 9 parks the completer in
        // the preview for the next frame, and every other kind completes it when the Deferred
        // finishes.
        switch (kind) {
            case 9: {
                var preview = (TextureViewPreview) owner;
                preview.nextFrameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";
            }
            default: {
                var job = (Deferred) owner;
                job.invokeOnCompletion(new CompletionCallback(9, completer, job));
                return "Deferred.asListenableFuture";
            }
        }

    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // A null result from the call would fail when unboxed to the boolean return.
        var sheet = (BottomSheetDragHandleView) owner;
        // The handle's own click, which it keeps private.
        return (Boolean) LibraryMembers.call(BottomSheetDragHandleView.class, sheet, "expandOrCollapseBottomSheetIfPossible", new Class<?>[0]);
    }

    @Override
    public long getAsLong() throws IOException {
        // A missing path throws IllegalArgumentException rather than IOException. The empty
        // LinkOption array means symbolic links are followed.
        var path = ((File) owner).toPath();
        var elements = new LinkOption[0];
        Objects.requireNonNull(path, "path");
        if (!Files.exists(path, elements)) {
            throw new IllegalArgumentException("File system element for parameter 'path' does not exist: '" + path + "'");
        }
        if (Files.isDirectory(path)) {
            // if the path is a directory, we walk it
            var computeVisitor = CountingPathVisitor.withLongCounters();
            // The visitor adds up the sizes of all files beneath the directory. For example, files
            // of 100 and 250 bytes in nested folders give 350.
            Files.walkFileTree(path, computeVisitor);
            return computeVisitor.getPathCounters().getByteCounter().getLong();
        } else {
            // if the path is a file, we get its size
            return Files.size(path);
        }
    }

    @Override
    public int score(Object candidate) {
        var source = (Format) owner;
        var codecInfo = (MediaCodecInfo) candidate;

        // A codec is rejected outright when its MIME type matches neither the format's sample MIME
        // type nor the alternative type for that format. For example, an audio decoder scored
        // against a video format gives 0.
        if (!codecInfo.mimeType.equals(source.sampleMimeType) && !codecInfo.mimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(source))) {
            return 0;
        }

        // A score of 1 needs the format functionally supported: its profile and level (without
        // performance checks) and its audio bit depth; partial support still scores 0.
        boolean formatSupported = codecInfo.isFormatFunctionallySupported(source);

        return formatSupported
                ? 1
                : 0;
    }

    @Override
    public ListenableFuture apply(Object input) {
        var lambda = (Function1) owner;
        // The Function1's result must be a ListenableFuture, or the cast throws.
        return (ListenableFuture) lambda.invoke(input);
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        var viewModel = (QrScannerViewModel) owner;
        // Try-with-resources closes the frame on every path, which CameraX needs before it
        // delivers the next one.
        try (imageProxy) {
            Object frameResult;
            try {
                // Only the first plane is read. For YUV_420_888 frames that is the luminance
                // plane.
                var plane = imageProxy.getPlanes()[0];
                var rowStride = plane.getRowStride();
                var width = imageProxy.getWidth();
                var height = imageProxy.getHeight();
                var scanBuff = new byte[width * height];
                var startPosition = 0;
                var buffer = plane.getBuffer();
                // Copy each row of the plane into a tightly packed buffer.
                for (int row = startPosition; row < height; row++) {
                    // The row stride can exceed the width because of padding. With width 640 and
                    // stride 704, row 2 is read from byte 1408 and written at 1280.
                    buffer.position(row * rowStride);
                    buffer.get(scanBuff, row * width, width);
                }
                frameResult = new Triple(scanBuff, width, height);
            } catch (Throwable error) {
                // Copy errors become a Result failure, so a bad frame is logged and skipped
                // instead of stopping analysis.
                frameResult = ResultKt.createFailure(error);
            }
            Throwable failure = frameResult instanceof Result.Failure ? ((Result.Failure) frameResult).exception : null;
            if (failure != null) {
                Logger2.logError("qr scanner==>failed to proceed image frame, " + failure, null, 6);
            }
            var frame = (Triple) (frameResult instanceof Result.Failure ? null : frameResult);
            if (frame != null) {
                var frameData = (byte[]) frame.getFirst();
                var frameWidth = ((Number) frame.getSecond()).intValue();
                var frameHeight = ((Number) frame.getThird()).intValue();
                int rotation = imageProxy.getImageInfo().getRotationDegrees();
                var preview = viewModel.previewView;
                // If there is no preview view, its width and height are passed to the decoder as
                // 0.
                int previewWidth = preview != null ? preview.getWidth() : 0;
                var previewForHeight = viewModel.previewView;
                var decoded = viewModel.decodeYuvFrame(frameWidth, frameHeight, rotation, previewWidth, previewForHeight != null ? previewForHeight.getHeight() : 0, frameData);
                if (decoded != null) {
                    // Scanning stops only on a successful decode, so the analyzer keeps being fed
                    // frames until a code is found.
                    viewModel.stopScanning(decoded);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows errors, including checked ones from closing the frame, unchanged and
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    @Override
    public Object map(Object t) {
        switch (kind) {

            // Kind 4 returns the input as it is, without using owner.
            case 4: {
                var item = (PipelineItem) t;
                return item;
            }
            default: {
                var mapper = (Function1) owner;
                // The mapper's result must be a StateSnapshot, or the cast throws
                // ClassCastException.
                return (StateSnapshot) mapper.invoke(t);
            }
        }
    }

}
