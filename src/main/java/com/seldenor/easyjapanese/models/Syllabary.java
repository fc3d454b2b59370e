/*
 * Holds one kana with its romaji and audio file name, and builds two fixed lists of them, one for
 * hiragana and one for katakana. Each loader makes a new ArrayList on every call, so a caller owns
 * the list it gets and can change it without touching another caller's copy. The two lists hold
 * the same 104 sounds in the same order, with the same romaji and audio names, so the entry at
 * index i in one matches the entry at index i in the other. Entries have no setters, so their
 * values are fixed once constructed.
 */
package com.seldenor.easyjapanese.models;

import java.util.ArrayList;
import java.util.List;

public class Syllabary {

    /**
     * One character for a plain, voiced or p-sound and two for a contracted sound, so code that
     * assumes length 1 fails from index 71 on, where きゃ has length 2.
     */
    private String kana;
    /**
     * Romaji is not unique within a list: o, ji and zu each appear twice, so a lookup by romaji
     * can match two entries.
     */
    private String romaji;

    /**
     * A bare file name ending in .mp3, not a path. Its spelling does not always follow the romaji:
     * a lone vowel is doubled (a gives aa.mp3), n gives nn.mp3, and shi, chi, tsu and fu use si,
     * ti, tu and hu, so the name cannot be derived from the romaji.
     */
    private String audioFile;

    /**
     * Leaves all three fields null, and with no setters they stay null, so each getter on such an
     * object returns null.
     */
    public Syllabary() {
    }

    /**
     * Stores the three values as given, with no check for null or empty text.
     */
    public Syllabary(String kana, String romaji, String audioFile) {
        this.kana = kana;
        this.romaji = romaji;
        this.audioFile = audioFile;
    }

    /**
     * Returns a new list of 104 hiragana entries: the 46 base sounds at indexes 0 to 45, the 20
     * voiced sounds at 46 to 65, the 5 p-sounds at 66 to 70, the 21 contracted sounds at 71 to 91
     * and the 12 voiced contracted sounds at 92 to 103.
     */
    public static List<Syllabary> loadHiragana() {
        List<Syllabary> list = new ArrayList<>();
        // Lone vowels use a doubled audio name, here a with aa.mp3, unlike consonant rows such as
        // ka with ka.mp3.
        list.add(new Syllabary("あ", "a", "aa.mp3"));
        list.add(new Syllabary("い", "i", "ii.mp3"));
        list.add(new Syllabary("う", "u", "uu.mp3"));
        list.add(new Syllabary("え", "e", "ee.mp3"));
        list.add(new Syllabary("お", "o", "oo.mp3"));

        list.add(new Syllabary("か", "ka", "ka.mp3"));
        list.add(new Syllabary("き", "ki", "ki.mp3"));
        list.add(new Syllabary("く", "ku", "ku.mp3"));
        list.add(new Syllabary("け", "ke", "ke.mp3"));
        list.add(new Syllabary("こ", "ko", "ko.mp3"));

        list.add(new Syllabary("さ", "sa", "sa.mp3"));
        // Romaji shi with audio si.mp3 is one of four entries whose audio name differs from the
        // romaji; the others are chi, tsu and fu.
        list.add(new Syllabary("し", "shi", "si.mp3"));
        list.add(new Syllabary("す", "su", "su.mp3"));
        list.add(new Syllabary("せ", "se", "se.mp3"));
        list.add(new Syllabary("そ", "so", "so.mp3"));

        list.add(new Syllabary("た", "ta", "ta.mp3"));
        list.add(new Syllabary("ち", "chi", "ti.mp3"));
        list.add(new Syllabary("つ", "tsu", "tu.mp3"));
        list.add(new Syllabary("て", "te", "te.mp3"));
        list.add(new Syllabary("と", "to", "to.mp3"));

        list.add(new Syllabary("な", "na", "na.mp3"));
        list.add(new Syllabary("に", "ni", "ni.mp3"));
        list.add(new Syllabary("ぬ", "nu", "nu.mp3"));
        list.add(new Syllabary("ね", "ne", "ne.mp3"));
        list.add(new Syllabary("の", "no", "no.mp3"));

        list.add(new Syllabary("は", "ha", "ha.mp3"));
        list.add(new Syllabary("ひ", "hi", "hi.mp3"));
        list.add(new Syllabary("ふ", "fu", "hu.mp3"));
        list.add(new Syllabary("へ", "he", "he.mp3"));
        list.add(new Syllabary("ほ", "ho", "ho.mp3"));

        list.add(new Syllabary("ま", "ma", "ma.mp3"));
        list.add(new Syllabary("み", "mi", "mi.mp3"));
        list.add(new Syllabary("む", "mu", "mu.mp3"));
        list.add(new Syllabary("め", "me", "me.mp3"));
        list.add(new Syllabary("も", "mo", "mo.mp3"));

        // The ya row has only three entries, so from here the rows no longer start at multiples of
        // five: ya is index 35, ra index 38 and wa index 43.
        list.add(new Syllabary("や", "ya", "ya.mp3"));
        list.add(new Syllabary("ゆ", "yu", "yu.mp3"));
        list.add(new Syllabary("よ", "yo", "yo.mp3"));

        list.add(new Syllabary("ら", "ra", "ra.mp3"));
        list.add(new Syllabary("り", "ri", "ri.mp3"));
        list.add(new Syllabary("る", "ru", "ru.mp3"));
        list.add(new Syllabary("れ", "re", "re.mp3"));
        list.add(new Syllabary("ろ", "ro", "ro.mp3"));

        list.add(new Syllabary("わ", "wa", "wa.mp3"));
        // Repeats the romaji o and the audio oo.mp3 of お at index 4, so both entries play the same
        // file and match the same romaji.
        list.add(new Syllabary("を", "o", "oo.mp3"));
        // The one entry whose romaji is a single consonant; its audio name doubles it as nn.mp3.
        list.add(new Syllabary("ん", "n", "nn.mp3"));

        // Voiced
        list.add(new Syllabary("が", "ga", "ga.mp3"));
        list.add(new Syllabary("ぎ", "gi", "gi.mp3"));
        list.add(new Syllabary("ぐ", "gu", "gu.mp3"));
        list.add(new Syllabary("げ", "ge", "ge.mp3"));
        list.add(new Syllabary("ご", "go", "go.mp3"));

        list.add(new Syllabary("ざ", "za", "za.mp3"));
        list.add(new Syllabary("じ", "ji", "ji.mp3"));
        list.add(new Syllabary("ず", "zu", "zu.mp3"));
        list.add(new Syllabary("ぜ", "ze", "ze.mp3"));
        list.add(new Syllabary("ぞ", "zo", "zo.mp3"));

        list.add(new Syllabary("だ", "da", "da.mp3"));
        // ぢ and づ repeat the romaji and audio of じ and ず, so in the voiced group ji and zu each
        // map to two kana.
        list.add(new Syllabary("ぢ", "ji", "ji.mp3"));
        list.add(new Syllabary("づ", "zu", "zu.mp3"));
        list.add(new Syllabary("で", "de", "de.mp3"));
        list.add(new Syllabary("ど", "do", "do.mp3"));

        list.add(new Syllabary("ば", "ba", "ba.mp3"));
        list.add(new Syllabary("び", "bi", "bi.mp3"));
        list.add(new Syllabary("ぶ", "bu", "bu.mp3"));
        list.add(new Syllabary("べ", "be", "be.mp3"));
        list.add(new Syllabary("ぼ", "bo", "bo.mp3"));

        // P
        list.add(new Syllabary("ぱ", "pa", "pa.mp3"));
        list.add(new Syllabary("ぴ", "pi", "pi.mp3"));
        list.add(new Syllabary("ぷ", "pu", "pu.mp3"));
        list.add(new Syllabary("ぺ", "pe", "pe.mp3"));
        list.add(new Syllabary("ぽ", "po", "po.mp3"));

        // Contracted vowels
        list.add(new Syllabary("きゃ", "kya", "kya.mp3"));
        list.add(new Syllabary("きゅ", "kyu", "kyu.mp3"));
        list.add(new Syllabary("きょ", "kyo", "kyo.mp3"));

        list.add(new Syllabary("しゃ", "sha", "sha.mp3"));
        list.add(new Syllabary("しゅ", "shu", "shu.mp3"));
        list.add(new Syllabary("しょ", "sho", "sho.mp3"));

        list.add(new Syllabary("ちゃ", "cha", "cha.mp3"));
        list.add(new Syllabary("ちゅ", "chu", "chu.mp3"));
        list.add(new Syllabary("ちょ", "cho", "cho.mp3"));

        list.add(new Syllabary("にゃ", "nya", "nya.mp3"));
        list.add(new Syllabary("にゅ", "nyu", "nyu.mp3"));
        list.add(new Syllabary("にょ", "nyo", "nyo.mp3"));

        list.add(new Syllabary("ひゃ", "hya", "hya.mp3"));
        list.add(new Syllabary("ひゅ", "hyu", "hyu.mp3"));
        list.add(new Syllabary("ひょ", "hyo", "hyo.mp3"));

        list.add(new Syllabary("みゃ", "mya", "mya.mp3"));
        list.add(new Syllabary("みゅ", "myu", "myu.mp3"));
        list.add(new Syllabary("みょ", "myo", "myo.mp3"));

        list.add(new Syllabary("りゃ", "rya", "rya.mp3"));
        list.add(new Syllabary("りゅ", "ryu", "ryu.mp3"));
        list.add(new Syllabary("りょ", "ryo", "ryo.mp3"));

        // Voiced and contracted
        list.add(new Syllabary("ぎゃ", "gya", "gya.mp3"));
        list.add(new Syllabary("ぎゅ", "gyu", "gyu.mp3"));
        list.add(new Syllabary("ぎょ", "gyo", "gyo.mp3"));

        list.add(new Syllabary("じゃ", "ja", "ja.mp3"));
        list.add(new Syllabary("じゅ", "ju", "ju.mp3"));
        list.add(new Syllabary("じょ", "jo", "jo.mp3"));

        list.add(new Syllabary("びゃ", "bya", "bya.mp3"));
        list.add(new Syllabary("びゅ", "byu", "byu.mp3"));
        list.add(new Syllabary("びょ", "byo", "byo.mp3"));

        list.add(new Syllabary("ぴゃ", "pya", "pya.mp3"));
        list.add(new Syllabary("ぴゅ", "pyu", "pyu.mp3"));
        list.add(new Syllabary("ぴょ", "pyo", "pyo.mp3"));

        // A plain ArrayList, so callers can add, remove or sort entries; doing so breaks the index
        // pairing with the list from loadKatakana.
        return list;
    }

    /**
     * Builds 104 katakana entries in the same order and with the same romaji and audio names as
     * loadHiragana, so index i here and index i there are the same sound. Adding or moving an
     * entry in one loader but not the other breaks that pairing.
     */
    public static List<Syllabary> loadKatakana() {
        List<Syllabary> list = new ArrayList<>();
        list.add(new Syllabary("ア", "a", "aa.mp3"));
        list.add(new Syllabary("イ", "i", "ii.mp3"));
        list.add(new Syllabary("ウ", "u", "uu.mp3"));
        list.add(new Syllabary("エ", "e", "ee.mp3"));
        list.add(new Syllabary("オ", "o", "oo.mp3"));

        list.add(new Syllabary("カ", "ka", "ka.mp3"));
        list.add(new Syllabary("キ", "ki", "ki.mp3"));
        list.add(new Syllabary("ク", "ku", "ku.mp3"));
        list.add(new Syllabary("ケ", "ke", "ke.mp3"));
        list.add(new Syllabary("コ", "ko", "ko.mp3"));

        list.add(new Syllabary("サ", "sa", "sa.mp3"));
        list.add(new Syllabary("シ", "shi", "si.mp3"));
        list.add(new Syllabary("ス", "su", "su.mp3"));
        list.add(new Syllabary("セ", "se", "se.mp3"));
        list.add(new Syllabary("ソ", "so", "so.mp3"));

        list.add(new Syllabary("タ", "ta", "ta.mp3"));
        list.add(new Syllabary("チ", "chi", "ti.mp3"));
        list.add(new Syllabary("ツ", "tsu", "tu.mp3"));
        list.add(new Syllabary("テ", "te", "te.mp3"));
        list.add(new Syllabary("ト", "to", "to.mp3"));

        list.add(new Syllabary("ナ", "na", "na.mp3"));
        list.add(new Syllabary("ニ", "ni", "ni.mp3"));
        list.add(new Syllabary("ヌ", "nu", "nu.mp3"));
        list.add(new Syllabary("ネ", "ne", "ne.mp3"));
        list.add(new Syllabary("ノ", "no", "no.mp3"));

        list.add(new Syllabary("ハ", "ha", "ha.mp3"));
        list.add(new Syllabary("ヒ", "hi", "hi.mp3"));
        list.add(new Syllabary("フ", "fu", "hu.mp3"));
        list.add(new Syllabary("ヘ", "he", "he.mp3"));
        list.add(new Syllabary("ホ", "ho", "ho.mp3"));

        list.add(new Syllabary("マ", "ma", "ma.mp3"));
        list.add(new Syllabary("ミ", "mi", "mi.mp3"));
        list.add(new Syllabary("ム", "mu", "mu.mp3"));
        list.add(new Syllabary("メ", "me", "me.mp3"));
        list.add(new Syllabary("モ", "mo", "mo.mp3"));

        list.add(new Syllabary("ヤ", "ya", "ya.mp3"));
        list.add(new Syllabary("ユ", "yu", "yu.mp3"));
        list.add(new Syllabary("ヨ", "yo", "yo.mp3"));

        list.add(new Syllabary("ラ", "ra", "ra.mp3"));
        list.add(new Syllabary("リ", "ri", "ri.mp3"));
        list.add(new Syllabary("ル", "ru", "ru.mp3"));
        list.add(new Syllabary("レ", "re", "re.mp3"));
        list.add(new Syllabary("ロ", "ro", "ro.mp3"));

        list.add(new Syllabary("ワ", "wa", "wa.mp3"));
        // Shares o and oo.mp3 with オ at index 4, as を does with お in the hiragana list.
        list.add(new Syllabary("ヲ", "o", "oo.mp3"));
        list.add(new Syllabary("ン", "n", "nn.mp3"));

        list.add(new Syllabary("ガ", "ga", "ga.mp3"));
        list.add(new Syllabary("ギ", "gi", "gi.mp3"));
        list.add(new Syllabary("グ", "gu", "gu.mp3"));
        list.add(new Syllabary("ゲ", "ge", "ge.mp3"));
        list.add(new Syllabary("ゴ", "go", "go.mp3"));

        list.add(new Syllabary("ザ", "za", "za.mp3"));
        list.add(new Syllabary("ジ", "ji", "ji.mp3"));
        list.add(new Syllabary("ズ", "zu", "zu.mp3"));
        list.add(new Syllabary("ゼ", "ze", "ze.mp3"));
        list.add(new Syllabary("ゾ", "zo", "zo.mp3"));

        list.add(new Syllabary("ダ", "da", "da.mp3"));
        // ヂ and ヅ repeat the romaji and audio of ジ and ズ, as in the hiragana list.
        list.add(new Syllabary("ヂ", "ji", "ji.mp3"));
        list.add(new Syllabary("ヅ", "zu", "zu.mp3"));
        list.add(new Syllabary("デ", "de", "de.mp3"));
        list.add(new Syllabary("ド", "do", "do.mp3"));

        list.add(new Syllabary("バ", "ba", "ba.mp3"));
        list.add(new Syllabary("ビ", "bi", "bi.mp3"));
        list.add(new Syllabary("ブ", "bu", "bu.mp3"));
        list.add(new Syllabary("ベ", "be", "be.mp3"));
        list.add(new Syllabary("ボ", "bo", "bo.mp3"));

        // P
        list.add(new Syllabary("パ", "pa", "pa.mp3"));
        list.add(new Syllabary("ピ", "pi", "pi.mp3"));
        list.add(new Syllabary("プ", "pu", "pu.mp3"));
        list.add(new Syllabary("ペ", "pe", "pe.mp3"));
        list.add(new Syllabary("ポ", "po", "po.mp3"));

        // Contracted vowels
        list.add(new Syllabary("キャ", "kya", "kya.mp3"));
        list.add(new Syllabary("キュ", "kyu", "kyu.mp3"));
        list.add(new Syllabary("キョ", "kyo", "kyo.mp3"));

        list.add(new Syllabary("シャ", "sha", "sha.mp3"));
        list.add(new Syllabary("シュ", "shu", "shu.mp3"));
        list.add(new Syllabary("ショ", "sho", "sho.mp3"));

        list.add(new Syllabary("チャ", "cha", "cha.mp3"));
        list.add(new Syllabary("チュ", "chu", "chu.mp3"));
        list.add(new Syllabary("チョ", "cho", "cho.mp3"));

        list.add(new Syllabary("ニャ", "nya", "nya.mp3"));
        list.add(new Syllabary("ニュ", "nyu", "nyu.mp3"));
        list.add(new Syllabary("ニョ", "nyo", "nyo.mp3"));

        list.add(new Syllabary("ヒャ", "hya", "hya.mp3"));
        list.add(new Syllabary("ヒュ", "hyu", "hyu.mp3"));
        list.add(new Syllabary("ヒョ", "hyo", "hyo.mp3"));

        list.add(new Syllabary("ミャ", "mya", "mya.mp3"));
        list.add(new Syllabary("ミュ", "myu", "myu.mp3"));
        list.add(new Syllabary("ミョ", "myo", "myo.mp3"));

        list.add(new Syllabary("リャ", "rya", "rya.mp3"));
        list.add(new Syllabary("リュ", "ryu", "ryu.mp3"));
        list.add(new Syllabary("リョ", "ryo", "ryo.mp3"));

        // Voiced and contracted
        list.add(new Syllabary("ギャ", "gya", "gya.mp3"));
        list.add(new Syllabary("ギュ", "gyu", "gyu.mp3"));
        list.add(new Syllabary("ギョ", "gyo", "gyo.mp3"));

        list.add(new Syllabary("ジャ", "ja", "ja.mp3"));
        list.add(new Syllabary("ジュ", "ju", "ju.mp3"));
        list.add(new Syllabary("ジョ", "jo", "jo.mp3"));

        list.add(new Syllabary("ビャ", "bya", "bya.mp3"));
        list.add(new Syllabary("ビュ", "byu", "byu.mp3"));
        list.add(new Syllabary("ビョ", "byo", "byo.mp3"));

        list.add(new Syllabary("ピャ", "pya", "pya.mp3"));
        list.add(new Syllabary("ピュ", "pyu", "pyu.mp3"));
        list.add(new Syllabary("ピョ", "pyo", "pyo.mp3"));

        return list;
    }

    /**
     * Returns only the file name; turning it into playable audio is left to the caller.
     */
    public String getAudioFile() {
        return audioFile;
    }

    /**
     * One or two characters, or null only for an object made by the no-argument constructor.
     */
    public String getKana() {
        return kana;
    }

    public String getRomaji() {
        return romaji;
    }
}
