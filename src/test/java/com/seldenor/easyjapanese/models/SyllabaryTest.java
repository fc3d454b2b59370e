/*
 * Checks which audio file each kana maps to in both syllabaries. fileOf scans a list for the kana
 * and fails the test when it is absent; the cases show で and デ share a file that ぜ does not.
 */
package com.seldenor.easyjapanese.models;

import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;

public class SyllabaryTest {

    private static String fileOf(List<Syllabary> list, String kana) {
        for (Syllabary s : list) {
            if (s.getKana().equals(kana)) return s.getAudioFile();
        }
        throw new AssertionError("no " + kana);
    }

    @Test
    public void deSoundsAsDeInBothScripts() {
        assertEquals("de.mp3", fileOf(Syllabary.loadHiragana(), "で"));
        assertEquals("de.mp3", fileOf(Syllabary.loadKatakana(), "デ"));
        assertEquals("ze.mp3", fileOf(Syllabary.loadHiragana(), "ぜ"));
    }
}
