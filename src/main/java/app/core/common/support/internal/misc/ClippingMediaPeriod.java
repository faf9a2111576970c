/*
 * Wraps a child media period so it plays only between startUs and endUs, where an endUs of
 * Long.MIN_VALUE means no end. Most calls pass straight to the child. Positions the child reports
 * at or past the end become Long.MIN_VALUE, and seeks, track selections and discontinuities are
 * checked to stay inside the clip. With the initial discontinuity enabled, the start position
 * stays pending until readDiscontinuityUs hands it out, and until then the wrapped sample streams
 * read nothing and report not ready. prepare must run before the child calls back, because
 * callbacks go to the listener it stores.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.IOException;

public final class ClippingMediaPeriod implements MediaPeriod, MediaPeriod.Callback {
   /**
    * Set by prepare; the child's prepared and loading callbacks are passed on with this period as
    * the source.
    */
   public MediaPeriod.Callback listener;
   /**
    * One wrapper per slot from the last selectTracks, null where no stream was chosen.
    */
   public ClippingMediaPeriod.ClippingSampleStream[] sampleStreams;
   /**
    * Start position waiting to be reported as a discontinuity, or the marker -9223372036854775807
    * when none is pending.
    */
   public long pendingInitialDiscontinuityPositionUs;
   /**
    * The child period that the calls are forwarded to.
    */
   public final MediaPeriod callback;
   public long startUs;
   public long endUs;
   
   public ClippingMediaPeriod(MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs) {
      this.callback = mediaPeriod;
      this.sampleStreams = new ClippingMediaPeriod.ClippingSampleStream[0];
      long pendingUs;
      // With the flag off, nothing is pending from the start.
      if (enableInitialDiscontinuity) {
         pendingUs = startUs;
      } else {
         pendingUs = -9223372036854775807L;
      }
      
      this.pendingInitialDiscontinuityPositionUs = pendingUs;
      this.startUs = startUs;
      this.endUs = endUs;
   }
   
   public boolean isPendingInitialDiscontinuity() {
      boolean pending;
      if (this.pendingInitialDiscontinuityPositionUs != -9223372036854775807L) {
         pending = true;
      } else {
         pending = false;
      }
      
      return pending;
   }
   
   @Override
   public long adjustSeekPosition(long positionUs, SeekTolerance tolerance) {
      // A seek exactly to the clip start needs no adjustment by the child.
      long start = this.startUs;
      if (positionUs == start) {
         return start;
      }
      
      // The tolerance is narrowed so the child cannot move outside the clip: back no further than
      // startUs, forward no further than endUs. Example: start 1000, end 5000 and position 4000
      // with 3500 each way gives 3000 before and 1000 after.
      long beforeUs = Searches.constrain(tolerance.beforeUs, 0L, positionUs - start);
      long end = this.endUs;
      long afterUs = Searches.constrain(tolerance.afterUs, 0L, end == Long.MIN_VALUE ? Long.MAX_VALUE : end - positionUs);
      // A new tolerance object is made only when a bound changed.
      SeekTolerance clippedTolerance = tolerance;
      if (beforeUs != tolerance.beforeUs || afterUs != tolerance.afterUs) {
         clippedTolerance = new SeekTolerance(beforeUs, afterUs);
      }
      
      return callback.adjustSeekPosition(positionUs, clippedTolerance);
   }
   
   @Override
   public void onContinueLoadingRequested(LoadingSource source) {
      this.listener.onContinueLoadingRequested(this);
   }
   
   @Override
   public boolean continueLoading(long positionUs) {
      return callback.continueLoading(positionUs);
   }
   
   @Override
   public void discardBuffer(long positionUs, boolean toKeyframe) {
      callback.discardBuffer(positionUs, toKeyframe);
   }
   
   @Override
   public long getBufferedPositionUs() {
      long bufferedUs = callback.getBufferedPositionUs();
      // A child position at or past endUs is reported as Long.MIN_VALUE, the same value the child
      // uses when it has nothing further.
      if (bufferedUs != Long.MIN_VALUE) {
         long end = endUs;
         if (end == Long.MIN_VALUE || bufferedUs < end) {
            return bufferedUs;
         }
      }
      
      return Long.MIN_VALUE;
   }
   
   @Override
   public long getNextLoadPositionUs() {
      long nextLoadUs = callback.getNextLoadPositionUs();
      if (nextLoadUs != Long.MIN_VALUE) {
         long end = endUs;
         if (end == Long.MIN_VALUE || nextLoadUs < end) {
            return nextLoadUs;
         }
      }
      
      return Long.MIN_VALUE;
   }
   
   @Override
   public TrackGroupArray getTrackGroups() {
      return callback.getTrackGroups();
   }
   
   @Override
   public void maybeThrowPrepareError() throws IOException {
      callback.maybeThrowPrepareError();
   }
   
   @Override
   public void onPrepared(MediaPeriod mediaPeriod) {
      this.listener.onPrepared(this);
   }
   
   @Override
   public void prepare(MediaPeriod.Callback periodCallback, long positionUs) {
      this.listener = periodCallback;
      // This period, not the caller's callback, is handed to the child, so onPrepared and
      // onContinueLoadingRequested reach the stored listener with this period as the source.
      this.callback.prepare(this, positionUs);
   }
   
   @Override
   public long readDiscontinuityUs() {
      // The pending start is cleared before the recursive call, so the recursion takes the else
      // branch and asks the child; a child discontinuity wins over the pending start.
      if (this.isPendingInitialDiscontinuity()) {
         long pendingUs = this.pendingInitialDiscontinuityPositionUs;
         this.pendingInitialDiscontinuityPositionUs = -9223372036854775807L;
         long discontinuityUs = this.readDiscontinuityUs();
         if (discontinuityUs == -9223372036854775807L) {
            return pendingUs;
         } else {
            return discontinuityUs;
         }
      } else {
         long discontinuityUs = this.callback.readDiscontinuityUs();
         if (discontinuityUs == -9223372036854775807L) {
            return -9223372036854775807L;
         } else {
            // A child discontinuity must lie within startUs and endUs, or checkState fails.
            Assertions.checkState(discontinuityUs >= this.startUs);
            long end = this.endUs;
            boolean withinEnd;
            if (end == Long.MIN_VALUE || discontinuityUs <= end) {
               withinEnd = true;
            } else {
               withinEnd = false;
            }
            
            Assertions.checkState(withinEnd);
            return discontinuityUs;
         }
      }
   }
   
   @Override
   public void reevaluateBuffer(long positionUs) {
      callback.reevaluateBuffer(positionUs);
   }
   
   @Override
   public long seekToUs(long positionUs) {
      // A seek cancels a pending start discontinuity and lets each stream that had signalled end
      // of stream read again.
      this.pendingInitialDiscontinuityPositionUs = -9223372036854775807L;
      
      for (ClippingMediaPeriod.ClippingSampleStream stream : this.sampleStreams) {
         if (stream != null) {
            stream.sentEndOfStream = false;
         }
      }
      
      long seekUs = callback.seekToUs(positionUs);
      boolean inRange = false;
      // The child's answer must equal the request or lie within the clip.
      if (seekUs != positionUs) {
         if (seekUs >= this.startUs) {
            long end = this.endUs;
            if (end == Long.MIN_VALUE || seekUs <= end) {
               inRange = true;
            }
         }
      } else {
         inRange = true;
      }
      
      Assertions.checkState(inRange);
      return seekUs;
   }
   
   @Override
   public long selectTracks(TrackGroup[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
      // Each incoming stream is taken to be a wrapper from an earlier call or null, and the child
      // is given the unwrapped streams.
      this.sampleStreams = new ClippingSampleStream[streams.length];
      SampleStream[] childStreams = new SampleStream[streams.length];
      
      for(int i = 0; i < streams.length; ++i) {
         ClippingMediaPeriod.ClippingSampleStream[] wrappers = this.sampleStreams;
         wrappers[i] = (ClippingMediaPeriod.ClippingSampleStream) streams[i];
         SampleStream childStream;
         if (wrappers[i] != null) {
            childStream = wrappers[i].sampleStream;
         } else {
            childStream = null;
         }
         
         childStreams[i] = childStream;
      }
      
      long enablePositionUs = this.callback.selectTracks(selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);
      long discontinuityUs = -9223372036854775807L;
      // The clipped start is only reported as a discontinuity when a non-audio track is selected.
      if (this.isPendingInitialDiscontinuity() && positionUs == this.startUs) {
         boolean hasNonAudioTrack = false;
         // A clip starting at 0 never keeps a pending discontinuity through this path.
         if (this.startUs != 0L) {
            for (TrackGroup selection : selections) {
               if (selection != null && !MimeTypeUtils.isAudio(selection.getSelectedFormat().i)) {
                  hasNonAudioTrack = true;
                  break;
               }
            }
         }
         
         if (hasNonAudioTrack) {
            discontinuityUs = enablePositionUs;
         }
      }
      
      // Overwritten on every selection, so a pending start is dropped unless the checks above kept
      // it.
      this.pendingInitialDiscontinuityPositionUs = discontinuityUs;
      boolean inRange;
      if (enablePositionUs == positionUs || enablePositionUs >= this.startUs && (this.endUs == Long.MIN_VALUE || enablePositionUs <= this.endUs)) {
         inRange = true;
      } else {
         inRange = false;
      }
      
      Assertions.checkState(inRange);
      
      // A wrapper is rebuilt only when the slot was empty or the child returned a different
      // stream, so unchanged slots keep their sentEndOfStream state.
      for(int i = 0; i < streams.length; ++i) {
         if (childStreams[i] == null) {
            this.sampleStreams[i] = null;
         } else if (streams[i] == null || this.sampleStreams[i].sampleStream != childStreams[i]) {
            this.sampleStreams[i] = new ClippingMediaPeriod.ClippingSampleStream(childStreams[i]);
         }
         
         streams[i] = this.sampleStreams[i];
      }
      
      return enablePositionUs;
   }
   
   /**
    * Guards one child stream: it reads nothing while the start discontinuity is pending, and once
    * past the clip end it keeps returning an end-of-stream buffer.
    */
   public final class ClippingSampleStream implements SampleStream {
      public final SampleStream sampleStream;
      public boolean sentEndOfStream;
      
      public ClippingSampleStream(SampleStream sampleStream) {
         this.sampleStream = sampleStream;
      }
      
      @Override
      public void maybeThrowError() throws IOException {
         this.sampleStream.maybeThrowError();
      }
      
      @Override
      public int readData(SampleFormatHolder formatHolder, SampleBuffer buffer, boolean formatRequired) {
         if (ClippingMediaPeriod.this.isPendingInitialDiscontinuity()) {
            // Returns -3 without touching the child while the start is pending.
            return -3;
         } else if (this.sentEndOfStream) {
            buffer.flags = 4;
            return -4;
         } else {
            int result = this.sampleStream.readData(formatHolder, buffer, formatRequired);
            // On -5 the format in formatHolder is adjusted: encoder delay is dropped when the clip
            // does not start at 0, and padding is dropped when the clip has an end. Example:
            // startUs 0 with an end set turns delay 100, padding 50 into 100, 0.
            if (result == -5) {
               Format format = formatHolder.format;
               int encoderDelay = format.encoderDelay;
               if (encoderDelay != 0 || format.encoderPadding != 0) {
                  ClippingMediaPeriod period = ClippingMediaPeriod.this;
                  if (period.startUs != 0L) {
                     encoderDelay = 0;
                  }
                  
                  int encoderPadding;
                  if (period.endUs == Long.MIN_VALUE) {
                     encoderPadding = format.encoderPadding;
                  } else {
                     encoderPadding = 0;
                  }
                  
                  formatHolder.format = format.copyWithGaplessInfo(encoderDelay, encoderPadding);
               }
               
               return -5;
            } else {
               ClippingMediaPeriod period = ClippingMediaPeriod.this;
               long end = period.endUs;
               // With an end set, a sample at or after endUs, or a -3 with nothing buffered before
               // the end, becomes a cleared buffer with flag 4; sentEndOfStream then answers later
               // reads directly.
               if (end != Long.MIN_VALUE && (result == -4 && buffer.timeUs >= end || result == -3 && period.getBufferedPositionUs() == Long.MIN_VALUE)) {
                  buffer.clear();
                  buffer.flags = 4;
                  this.sentEndOfStream = true;
                  return -4;
               } else {
                  return result;
               }
            }
         }
      }
      
      @Override
      public int skipData(long positionUs) {
         // skipData also does nothing while the start is pending.
         if (ClippingMediaPeriod.this.isPendingInitialDiscontinuity()) {
            return -3;
         } else {
            return this.sampleStream.skipData(positionUs);
         }
      }
      
      @Override
      public boolean isReady() {
         boolean ready;
         if (!ClippingMediaPeriod.this.isPendingInitialDiscontinuity() && this.sampleStream.isReady()) {
            ready = true;
         } else {
            ready = false;
         }
         
         return ready;
      }
   }
}
