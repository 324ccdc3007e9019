package pipeline;

/** An item passed along a processing pipeline; ScannerCallback kind 4 maps it to itself. */
public final class PipelineItem {
}
