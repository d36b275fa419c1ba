/*
 * Builds a list of bar heights that rises and falls in a wave. A first pass places an anchor at
 * every third index, alternating low (1–2) and peak (9–10). A second pass fills the two slots
 * after each anchor with a medium and a large draw, ordered to climb toward a higher next anchor
 * and to fall toward a lower one. For 30 slots the pattern small, medium, large, max, large,
 * medium repeats five times.
 */
package com.calnelia.dcw.view.main.video.edit.crop;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BeatSequenceUtils {

    /**
     * Length of the generated list.
     */
    public static int beatCount = 30;

    public static int randomSmall() {
        // nextInt(2) gives 0 or 1, so this returns 1 or 2; each helper creates a new Random per
        // call.
        return new Random().nextInt( 2 ) % 2 + 1;
    }

    public static int randomMedium() {
        // nextInt(5) % 3 maps 0..4 to 0,1,2,0,1, so 3 and 4 are each twice as likely as 5.
        return new Random().nextInt( 5 ) % 3 + 3;
    }

    public static int randomLarge() {
        // nextInt(8) % 3 maps 0..7 to 0,1,2,0,1,2,0,1: 6 and 7 each come up 3 times in 8, and 8
        // comes up 2 times in 8.
        return new Random().nextInt( 8 ) % 3 + 6;
    }

    public static int randomMax() {
        return new Random().nextInt( 10 ) % 2 + 9;
    }


    public static List<Integer> generateBeats() {

        List<Integer> beats = new ArrayList<>(beatCount);

        List<Integer> anchors = new ArrayList<>();
        for (int i = 0; i < beatCount; i++) {
            beats.add( 0 );
            // Indices divisible by 6 (0, 6, 12, ...) become low anchors, and odd multiples of 3
            // (3, 9, ...) become peaks.
            if (i % 3 == 0 && i % 2 == 0) {
                beats.remove( i );
                beats.add( i, randomSmall() );
                // anchors takes its own draw. The value placed in beats is overwritten by anchors in the
                // second pass.
                anchors.add( randomSmall() );
            }

            if (i % 3 == 0 && i % 2 != 0) {
                beats.remove( i );
                beats.add( i, randomMax() );
                anchors.add( randomMax() );
            }

        }


        for (int i = 0; i < anchors.size(); i++) {
            int large = randomLarge();
            int medium = randomMedium();

            beats.remove( 3 * i );
            beats.add( 3 * i, anchors.get( i ) );


            if (i + 1 < anchors.size()) {
                // Even i has a low anchor before a peak, so the slots rise; odd i falls. After the
                // first remove, the second one drops the value from old index 3i+3. The old 3i+2
                // value shifts into that slot, and the next anchor overwrites it, so the size
                // stays the same.
                if (anchors.get( i ) < anchors.get( i + 1 )) {
                    beats.remove( 3 * i + 1 );
                    beats.remove( 3 * i + 2 );
                    beats.add( 3 * i + 1, medium );
                    beats.add( 3 * i + 2, large );
                } else {
                    beats.remove( 3 * i + 1 );
                    beats.remove( 3 * i + 2 );
                    beats.add( 3 * i + 1, large );
                    beats.add( 3 * i + 2, medium );
                }
            } else if (beats.size() > 3 * i) {

                // The last anchor (index 27, a peak) has no successor. It beats any large draw, so
                // slots 28 and 29 become large and then medium.
                if (beats.get( 3 * i ) > large) {
                    if (3 * i + 1 < beats.size()) {
                        beats.remove( 3 * i + 1 );
                        beats.add( 3 * i + 1, large );

                    }

                    if (3 * i + 2 < beats.size()) {
                        beats.remove( 3 * i + 2 );
                        beats.add( 3 * i + 2, medium );
                    }
                } else {
                    if (3 * i + 1 < beats.size()) {
                        beats.remove( 3 * i + 1 );
                        beats.add( 3 * i + 1, medium );
                    }

                    if (3 * i + 2 < beats.size()) {
                        beats.remove( 3 * i + 2 );
                        beats.add( 3 * i + 2, large );
                    }
                }


            }

        }


        return beats;
    }


}
