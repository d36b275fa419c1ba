/*
 * Copies a time range of a media file's first audio track, as encoded sample bytes with no
 * container, into a new file. trimAudio opens a MediaExtractor, gets the track from
 * findAudioTrack, seeks near the start and then reads, writes and advances one sample at a time
 * until the stop rule fires or samples run out.
 */
package com.calnelia.dcw.view.main.point.music;

import android.annotation.SuppressLint;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioTrimmer {
    /**
     * 204800 bytes, used both as the output stream's buffer and as the capacity of each sample
     * buffer.
     */
    private static final int BUFFER_SIZE = 200 * 1024;

    /**
     * Copies the first audio track's samples, from startMs to just past endMs, into targetFile as
     * raw bytes with no container header. Returns false when no audio track is found or when
     * reading the source or writing the target fails.
     */
    @SuppressLint("InlinedApi")
    public static boolean trimAudio(String sourceFile, String targetFile, int startMs, int endMs) {
        MediaExtractor extractor = new MediaExtractor();

        BufferedOutputStream bufferedOutputStream = null;

        try {

            extractor.setDataSource(sourceFile);

            int audioTrackIndex = findAudioTrack(extractor);
            if (audioTrackIndex < 0) {
                // the extractor is released in the finally block
                return false;
            }

            extractor.selectTrack(audioTrackIndex);

            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(targetFile), BUFFER_SIZE);

            // Milliseconds to microseconds in int arithmetic, for example 5000 ms gives 5,000,000
            // us; inputs above 2,147,483 ms overflow.
            int endNus = endMs * 1000;

            // Seeks to the sync sample at or before the start, so the output can begin a little
            // earlier than startMs.
            extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            while (true) {
                ByteBuffer byteBuffer = ByteBuffer.allocate(BUFFER_SIZE);
                int chunkSize = extractor.readSampleData(byteBuffer, 0);
                long presentationTimeUs = extractor.getSampleTime();

                // Stops only once a sample is at least one second past the end: with endMs 5000, a
                // sample at 5,999,999 us is still written and one at 6,000,000 us stops the loop.
                if (presentationTimeUs > endNus && presentationTimeUs - endNus >= 1000000) {
                    break;
                }

                // A negative size means no sample is left, which ends the loop.
                if (chunkSize > 0) {
                    byte[] buffer = new byte[chunkSize];
                    byteBuffer.get(buffer, 0, chunkSize);

                    bufferedOutputStream.write(buffer);
                    extractor.advance();
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != extractor) {
                extractor.release();
            }

            // If closing fails, the return false here replaces the pending return value.
            if (null != bufferedOutputStream) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        return true;
    }

    @SuppressLint("InlinedApi")
    private static int findAudioTrack(MediaExtractor extractor) {
        for (int index = 0; index < extractor.getTrackCount(); ++index) {
            if (extractor.getTrackFormat(index).getString(MediaFormat.KEY_MIME).startsWith("audio")) {
                return index;
            }
        }

        return -1;
    }
}
