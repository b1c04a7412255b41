/*
 * Builds fixed color palettes and does per-channel arithmetic on packed ARGB ints, all through
 * static methods that share no state. Each palette method parses hex strings into opaque colors
 * and groups them into lists. It keys those lists 0 to n-1 in a SparseArray built fresh on every
 * call, so callers own and may change what they get. getTranslucence maps a palette list through
 * changeAlpha to give the same colors with a new alpha. isAlpha reports whether a color's alpha is
 * below 255, which holds for such a result whenever the fraction yields less than 255.
 * getCurrentColor blends two colors channel by channel for a fraction, and no method needs another
 * to be called first.
 */
package mf.hmy.pixeldrawing.utils;

import android.graphics.Color;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so it is used without an instance; every method works on
 * the packed ARGB int, eight bits per channel with alpha in the top byte.
 */
public class Colors {
    /**
     * Keeps the red, green and blue of color and replaces its alpha with 255 times fraction; the
     * old alpha is dropped, not scaled. For example 0xFF336699 with fraction 0.5 gives 255*0.5 =
     * 127.5, cut to 127, so the result is 0x7F336699. fraction is not clamped, so it must stay
     * within 0 to 1 for the alpha to land in 0 to 255; 0 gives a fully transparent color and 1
     * gives 255, fully opaque.
     */
    public static int changeAlpha(int color, float fraction){
        // The cast truncates instead of rounding, so only a fraction of exactly 1 reaches 255,
        // while 0.999 gives 254.
        int  alpha =(int)(255*fraction);
        // Color.red, green and blue each read one byte of the packed int, so each local is in 0 to
        // 255.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha,red,green,blue);
    }

    /**
     * True for a color with some transparency, that is an alpha below 255, such as a wrong paint
     * from getTranslucence. Only a fully opaque color returns false.
     */
    public static boolean isAlpha(int color){
        // Every palette entry below is parsed from six hex digits and so carries alpha 255, which
        // makes this false for it until changeAlpha lowers the alpha below 255.
        return Color.alpha(color)<255;
    }

    /**
     * Returns a new map of eight color lists under keys 0 to 7; each call parses every string
     * again and builds new lists, so a caller changing one result cannot affect another call. The
     * lists are built as list0 to list7 but put in a different order: key 0 holds list6 with 3
     * colors, key 1 holds list7 with 5, and keys 2 to 7 hold list0 to list5 in turn, whose sizes
     * run 3, 4, 7, 8, 6 and 10.
     */
    public static SparseArray<List<Integer>> getRecommend(){
        // SparseArray keys by int without boxing the keys; a second put to the same key would
        // replace the earlier list, so each key below is used once.
        SparseArray<List<Integer>> volist = new SparseArray<>();

        List<Integer> list0 = new ArrayList<>();
        // parseColor reads #rrggbb as an opaque color and throws IllegalArgumentException for text
        // it cannot parse, so a mistyped entry fails only when this method runs, not when the code
        // compiles.
        list0.add(Color.parseColor("#4e5b2d"));
        list0.add(Color.parseColor("#fff2f3"));
        list0.add(Color.parseColor("#a01d26"));
        List<Integer> list1 = new ArrayList<>();
        list1.add(Color.parseColor("#ffbf37"));
        list1.add(Color.parseColor("#ffffff"));
        list1.add(Color.parseColor("#f38f00"));
        list1.add(Color.parseColor("#545454"));
        List<Integer> list2 = new ArrayList<>();
        list2.add(Color.parseColor("#fbc769"));
        list2.add(Color.parseColor("#fcbc4b"));
        list2.add(Color.parseColor("#abc1c2"));
        list2.add(Color.parseColor("#8bafb0"));
        list2.add(Color.parseColor("#516772"));
        list2.add(Color.parseColor("#5e7784"));
        list2.add(Color.parseColor("#ffffff"));
        List<Integer> list3 = new ArrayList<>();
        list3.add(Color.parseColor("#ffec16"));
        list3.add(Color.parseColor("#ffce0b"));
        list3.add(Color.parseColor("#fff473"));
        list3.add(Color.parseColor("#ada760"));
        list3.add(Color.parseColor("#dadada"));
        list3.add(Color.parseColor("#fafafa"));
        list3.add(Color.parseColor("#ababab"));
        list3.add(Color.parseColor("#898989"));
        List<Integer> list4 = new ArrayList<>();
        list4.add(Color.parseColor("#617c1d"));
        list4.add(Color.parseColor("#839f30"));
        list4.add(Color.parseColor("#5e4541"));
        list4.add(Color.parseColor("#a39797"));
        list4.add(Color.parseColor("#924326"));
        list4.add(Color.parseColor("#b55836"));
        List<Integer> list5 = new ArrayList<>();
        list5.add(Color.parseColor("#f09f23"));
        list5.add(Color.parseColor("#da5043"));
        list5.add(Color.parseColor("#373737"));
        list5.add(Color.parseColor("#d892b6"));
        list5.add(Color.parseColor("#924787"));
        list5.add(Color.parseColor("#a65c9b"));
        list5.add(Color.parseColor("#f2d580"));
        list5.add(Color.parseColor("#d77e28"));
        list5.add(Color.parseColor("#bf3431"));
        list5.add(Color.parseColor("#ef6d66"));

        List<Integer> list6 = new ArrayList<>();
        list6.add(Color.parseColor("#d81111"));
        list6.add(Color.parseColor("#d3efff"));
        list6.add(Color.parseColor("#117a03"));

        List<Integer> list7 = new ArrayList<>();
        list7.add(Color.parseColor("#cbfffc"));
        list7.add(Color.parseColor("#ffffff"));
        list7.add(Color.parseColor("#414a64"));
        list7.add(Color.parseColor("#ffe21c"));
        list7.add(Color.parseColor("#fff39e"));

        // The keys are put in ascending order with no gaps, so for this map keyAt(i) equals i and
        // a loop from 0 to size() minus one visits the lists in key order; the list variable names
        // do not match the keys.
        volist.put(0,list6);
        volist.put(1,list7);
        volist.put(2,list0);
        volist.put(3,list1);
        volist.put(4,list2);
        volist.put(5,list3);
        volist.put(6,list4);
        volist.put(7,list5);


        return volist;
    }
    /**
     * Same construction as getRecommend with fourteen lists under keys 0 to 13. Keys 0, 1 and 2
     * hold list6, list7 and list4, key 3 holds list10, keys 4 to 8 hold list0, list1, list2, list3
     * and list5, keys 9 and 10 hold list8 and list9, and keys 11 to 13 hold list13, list11 and
     * list12. List sizes range from 4 colors to 9.
     */
    public static SparseArray<List<Integer>> getFood(){
        SparseArray<List<Integer>> volist = new SparseArray<>();

        List<Integer> list0 = new ArrayList<>();
        list0.add(Color.parseColor("#4e5b2d"));
        list0.add(Color.parseColor("#cfc26d"));
        list0.add(Color.parseColor("#fefccb"));
        list0.add(Color.parseColor("#9a5c2d"));
        list0.add(Color.parseColor("#fffffb"));
        list0.add(Color.parseColor("#884514"));


        List<Integer> list1 = new ArrayList<>();
        list1.add(Color.parseColor("#f6a833"));
        list1.add(Color.parseColor("#74321f"));
        list1.add(Color.parseColor("#ec8e22"));
        list1.add(Color.parseColor("#d46710"));
        list1.add(Color.parseColor("#f9c44c"));
        list1.add(Color.parseColor("#db7b1d"));

        List<Integer> list2 = new ArrayList<>();
        list2.add(Color.parseColor("#7dba3d"));
        list2.add(Color.parseColor("#e44772"));
        list2.add(Color.parseColor("#f681a6"));
        list2.add(Color.parseColor("#af4048"));
        list2.add(Color.parseColor("#60bbcd"));
        list2.add(Color.parseColor("#7bd4e6"));
        list2.add(Color.parseColor("#f1b1ff"));
        list2.add(Color.parseColor("#5e2316"));
        list2.add(Color.parseColor("#7e3926"));

        List<Integer> list3 = new ArrayList<>();
        list3.add(Color.parseColor("#63a14c"));
        list3.add(Color.parseColor("#4b8544"));
        list3.add(Color.parseColor("#d6722c"));
        list3.add(Color.parseColor("#b9530a"));


        List<Integer> list4 = new ArrayList<>();
        list4.add(Color.parseColor("#e4688f"));
        list4.add(Color.parseColor("#f38fb3"));
        list4.add(Color.parseColor("#ffb6d4"));
        list4.add(Color.parseColor("#ffeac1"));
        list4.add(Color.parseColor("#b6ffe6"));
        list4.add(Color.parseColor("#8a3f1b"));
        list4.add(Color.parseColor("#ee9d24"));
        list4.add(Color.parseColor("#f0b828"));

        List<Integer> list5 = new ArrayList<>();
        list5.add(Color.parseColor("#fbfaef"));
        list5.add(Color.parseColor("#e6e3cf"));
        list5.add(Color.parseColor("#f9e554"));
        list5.add(Color.parseColor("#edc22a"));
        list5.add(Color.parseColor("#d2c5a6"));

        List<Integer> list6 = new ArrayList<>();
        list6.add(Color.parseColor("#ff9516"));
        list6.add(Color.parseColor("#e66c13"));
        list6.add(Color.parseColor("#ffc75e"));
        list6.add(Color.parseColor("#45b600"));
        list6.add(Color.parseColor("#3a7407"));
        list6.add(Color.parseColor("#691f00"));
        list6.add(Color.parseColor("#d83327"));

        List<Integer> list7 = new ArrayList<>();
        list7.add(Color.parseColor("#bb2401"));
        list7.add(Color.parseColor("#2d8303"));
        list7.add(Color.parseColor("#fc9113"));
        list7.add(Color.parseColor("#ffbb2b"));

        List<Integer> list8 = new ArrayList<>();
        list8.add(Color.parseColor("#f6dc4c"));
        list8.add(Color.parseColor("#dec23f"));
        list8.add(Color.parseColor("#d3b83d"));
        list8.add(Color.parseColor("#83a84c"));
        list8.add(Color.parseColor("#679037"));

        List<Integer> list9 = new ArrayList<>();
        list9.add(Color.parseColor("#538542"));
        list9.add(Color.parseColor("#c9b032"));
        list9.add(Color.parseColor("#b1912d"));
        list9.add(Color.parseColor("#dfc236"));
        list9.add(Color.parseColor("#f8ee7f"));

        List<Integer> list10 = new ArrayList<>();
        list10.add(Color.parseColor("#f3f3ef"));
        list10.add(Color.parseColor("#deded3"));
        list10.add(Color.parseColor("#cacab7"));
        list10.add(Color.parseColor("#c35325"));
        list10.add(Color.parseColor("#f9c44c"));
        list10.add(Color.parseColor("#b53300"));
        list10.add(Color.parseColor("#870e00"));
        list10.add(Color.parseColor("#dc6c00"));
        list10.add(Color.parseColor("#125800"));

        List<Integer> list11 = new ArrayList<>();
        list11.add(Color.parseColor("#798962"));
        list11.add(Color.parseColor("#46633a"));
        list11.add(Color.parseColor("#e2aa3d"));
        list11.add(Color.parseColor("#ffd688"));
        list11.add(Color.parseColor("#d18826"));
        list11.add(Color.parseColor("#ffffff"));

        List<Integer> list12 = new ArrayList<>();
        list12.add(Color.parseColor("#ffb541"));
        list12.add(Color.parseColor("#c25217"));
        list12.add(Color.parseColor("#fed783"));
        list12.add(Color.parseColor("#8b360a"));
        list12.add(Color.parseColor("#da711c"));
        list12.add(Color.parseColor("#53504c"));
        list12.add(Color.parseColor("#538407"));
        list12.add(Color.parseColor("#e8201c"));
        list12.add(Color.parseColor("#3e362d"));

        List<Integer> list13 = new ArrayList<>();
        list13.add(Color.parseColor("#c63d00"));
        list13.add(Color.parseColor("#f66a19"));
        list13.add(Color.parseColor("#f69119"));
        list13.add(Color.parseColor("#ffba42"));
        list13.add(Color.parseColor("#ffdb79"));
        list13.add(Color.parseColor("#3d7000"));
        list13.add(Color.parseColor("#fff5e3"));
        list13.add(Color.parseColor("#4e9600"));
        list13.add(Color.parseColor("#eddfc4"));


        // Each of list0 to list13 is put exactly once, so none of the lists built above is left
        // out of the map and no key is overwritten.
        volist.put(0,list6);
        volist.put(1,list7);
        volist.put(2,list4);
        volist.put(3,list10);
        volist.put(4,list0);
        volist.put(5,list1);
        volist.put(6,list2);
        volist.put(7,list3);
        volist.put(8,list5);
        volist.put(9,list8);
        volist.put(10,list9);
        volist.put(11,list13);
        volist.put(12,list11);
        volist.put(13,list12);

        return volist;
    }
    /**
     * Same construction with thirteen lists under keys 0 to 12: key 0 holds list4 with 8 colors,
     * key 1 holds list12 with 9, and keys 2 to 12 hold the remaining lists in ascending name
     * order, list0 to list3 then list5 to list11. Some values appear in more than one list, such
     * as the first entry of list1 and of list9, so one color can belong to two keys.
     */
    public static SparseArray<List<Integer>> getAnimals(){
        SparseArray<List<Integer>> volist = new SparseArray<>();

        List<Integer> list0 = new ArrayList<>();
        list0.add(Color.parseColor("#78a591"));
        list0.add(Color.parseColor("#bad9c9"));
        list0.add(Color.parseColor("#131615"));
        list0.add(Color.parseColor("#ec6a8b"));

        List<Integer> list1 = new ArrayList<>();
        list1.add(Color.parseColor("#529140"));
        list1.add(Color.parseColor("#5e5553"));
        list1.add(Color.parseColor("#f2bb42"));
        list1.add(Color.parseColor("#eb9a0d"));
        list1.add(Color.parseColor("#f4e9e0"));
        list1.add(Color.parseColor("#897b70"));

        List<Integer> list2 = new ArrayList<>();
        list2.add(Color.parseColor("#98acc9"));
        list2.add(Color.parseColor("#c9d8ee"));
        list2.add(Color.parseColor("#000000"));
        list2.add(Color.parseColor("#ffffff"));

        List<Integer> list3 = new ArrayList<>();
        list3.add(Color.parseColor("#fa98a5"));
        list3.add(Color.parseColor("#434341"));
        list3.add(Color.parseColor("#ffd5dd"));
        list3.add(Color.parseColor("#f7afbd"));
        list3.add(Color.parseColor("#ef8e9c"));
        list3.add(Color.parseColor("#e0808f"));

        List<Integer> list4 = new ArrayList<>();
        list4.add(Color.parseColor("#df6b4d"));
        list4.add(Color.parseColor("#ffdfc1"));
        list4.add(Color.parseColor("#f9d3b0"));
        list4.add(Color.parseColor("#db5636"));
        list4.add(Color.parseColor("#d74129"));
        list4.add(Color.parseColor("#d32f1a"));
        list4.add(Color.parseColor("#503e3d"));
        list4.add(Color.parseColor("#352625"));

        List<Integer> list5 = new ArrayList<>();
        list5.add(Color.parseColor("#d2936a"));
        list5.add(Color.parseColor("#f1e4d3"));
        list5.add(Color.parseColor("#855b45"));

        List<Integer> list6 = new ArrayList<>();
        list6.add(Color.parseColor("#312002"));
        list6.add(Color.parseColor("#ddd5c0"));
        list6.add(Color.parseColor("#fffbec"));
        list6.add(Color.parseColor("#ada591"));

        List<Integer> list7 = new ArrayList<>();
        list7.add(Color.parseColor("#ffd6cd"));
        list7.add(Color.parseColor("#e8a79e"));
        list7.add(Color.parseColor("#854d46"));

        List<Integer> list8 = new ArrayList<>();
        list8.add(Color.parseColor("#fbf1e3"));
        list8.add(Color.parseColor("#ffdace"));
        list8.add(Color.parseColor("#eee6d4"));
        list8.add(Color.parseColor("#7d786b"));
        list8.add(Color.parseColor("#85a64b"));
        list8.add(Color.parseColor("#a0be6c"));
        list8.add(Color.parseColor("#ffa26a"));
        list8.add(Color.parseColor("#eb884c"));

        List<Integer> list9 = new ArrayList<>();
        list9.add(Color.parseColor("#529140"));
        list9.add(Color.parseColor("#bedfb2"));
        list9.add(Color.parseColor("#3a7728"));
        list9.add(Color.parseColor("#c85050"));
        list9.add(Color.parseColor("#8cb07f"));

        List<Integer> list10 = new ArrayList<>();
        list10.add(Color.parseColor("#f4682b"));
        list10.add(Color.parseColor("#cc4c1f"));
        list10.add(Color.parseColor("#714422"));
        list10.add(Color.parseColor("#f1e4d3"));
        list10.add(Color.parseColor("#d59b75"));

        List<Integer> list11 = new ArrayList<>();
        list11.add(Color.parseColor("#ffae15"));
        list11.add(Color.parseColor("#192333"));
        list11.add(Color.parseColor("#59606c"));
        list11.add(Color.parseColor("#2b497b"));
        list11.add(Color.parseColor("#16294e"));
        list11.add(Color.parseColor("#df8d22"));
        list11.add(Color.parseColor("#d84600"));
        list11.add(Color.parseColor("#d6e0f0"));

        List<Integer> list12 = new ArrayList<>();
        list12.add(Color.parseColor("#2f3945"));
        list12.add(Color.parseColor("#8ba827"));
        list12.add(Color.parseColor("#ffbf25"));
        list12.add(Color.parseColor("#e77f1b"));
        list12.add(Color.parseColor("#684330"));
        list12.add(Color.parseColor("#8e5535"));
        list12.add(Color.parseColor("#f9edc4"));
        list12.add(Color.parseColor("#5e6328"));
        list12.add(Color.parseColor("#36211d"));

        // Only list4 and list12 are moved ahead of the others; from key 2 on, the key order
        // follows the list names with list4 and list12 skipped.
        volist.put(0,list4);
        volist.put(1,list12);

        volist.put(2,list0);
        volist.put(3,list1);
        volist.put(4,list2);
        volist.put(5,list3);
        volist.put(6,list5);
        volist.put(7,list6);
        volist.put(8,list7);
        volist.put(9,list8);
        volist.put(10,list9);
        volist.put(11,list10);
        volist.put(12,list11);
        return volist;
    }
    /**
     * Same construction with fourteen lists whose keys match their names, list0 under 0 through
     * list13 under 13, with sizes from 4 to 10 colors; list12 is the largest at 10.
     */
    public static SparseArray<List<Integer>> getPerson(){
        SparseArray<List<Integer>> volist = new SparseArray<>();
        List<Integer> list0 = new ArrayList<>();
        list0.add(Color.parseColor("#f5f6e0"));
        list0.add(Color.parseColor("#c1c2ac"));
        list0.add(Color.parseColor("#7f4f45"));
        list0.add(Color.parseColor("#321111"));
        list0.add(Color.parseColor("#623127"));

        list0.add(Color.parseColor("#d86b54"));
        list0.add(Color.parseColor("#b4d854"));

        List<Integer> list1 = new ArrayList<>();
        list1.add(Color.parseColor("#031863"));
        list1.add(Color.parseColor("#f8b096"));
        list1.add(Color.parseColor("#e28b6b"));
        list1.add(Color.parseColor("#fdf7f5"));
        list1.add(Color.parseColor("#cc6c4d"));
        list1.add(Color.parseColor("#f1530d"));

        List<Integer> list2 = new ArrayList<>();
        list2.add(Color.parseColor("#fbfff1"));
        list2.add(Color.parseColor("#dfdbce"));
        list2.add(Color.parseColor("#ffa22a"));
        list2.add(Color.parseColor("#f9d0c1"));
        list2.add(Color.parseColor("#40373c"));
        list2.add(Color.parseColor("#fab1a8"));
        list2.add(Color.parseColor("#ed595a"));

        List<Integer> list3 = new ArrayList<>();
        list3.add(Color.parseColor("#eaaa91"));
        list3.add(Color.parseColor("#d7521f"));
        list3.add(Color.parseColor("#e89f25"));
        list3.add(Color.parseColor("#e58967"));
        list3.add(Color.parseColor("#60bbd8"));
        list3.add(Color.parseColor("#6189a6"));

        List<Integer> list4 = new ArrayList<>();
        list4.add(Color.parseColor("#f1f1f1"));
        list4.add(Color.parseColor("#c8df5e"));
        list4.add(Color.parseColor("#9ab22e"));
        list4.add(Color.parseColor("#31434f"));
        list4.add(Color.parseColor("#788b9b"));
        list4.add(Color.parseColor("#5e7382"));

        List<Integer> list5 = new ArrayList<>();
        list5.add(Color.parseColor("#ffdbbf"));
        list5.add(Color.parseColor("#958069"));
        list5.add(Color.parseColor("#2c2b29"));
        list5.add(Color.parseColor("#fcc29d"));
        list5.add(Color.parseColor("#72a877"));
        list5.add(Color.parseColor("#316436"));

        List<Integer> list6 = new ArrayList<>();
        list6.add(Color.parseColor("#ed647c"));
        list6.add(Color.parseColor("#c18e61"));
        list6.add(Color.parseColor("#d53f5a"));
        list6.add(Color.parseColor("#9b6536"));
        list6.add(Color.parseColor("#f2cabb"));
        list6.add(Color.parseColor("#5c2128"));
        list6.add(Color.parseColor("#edb9a9"));

        List<Integer> list7 = new ArrayList<>();
        list7.add(Color.parseColor("#100431"));
        list7.add(Color.parseColor("#e2f0e1"));
        list7.add(Color.parseColor("#8dc639"));
        list7.add(Color.parseColor("#689525"));

        List<Integer> list8 = new ArrayList<>();
        list8.add(Color.parseColor("#c01914"));
        list8.add(Color.parseColor("#f2ebe1"));
        list8.add(Color.parseColor("#f4cba8"));
        list8.add(Color.parseColor("#ef9c8e"));
        list8.add(Color.parseColor("#292929"));

        List<Integer> list9 = new ArrayList<>();
        list9.add(Color.parseColor("#a04e61"));
        list9.add(Color.parseColor("#f4b5ad"));
        list9.add(Color.parseColor("#91394d"));
        list9.add(Color.parseColor("#dea39c"));
        list9.add(Color.parseColor("#f7b74f"));
        list9.add(Color.parseColor("#da992e"));
        list9.add(Color.parseColor("#564a9b"));
        list9.add(Color.parseColor("#43358f"));

        List<Integer> list10 = new ArrayList<>();
        list10.add(Color.parseColor("#e0dcdc"));
        list10.add(Color.parseColor("#f9f9f9"));
        list10.add(Color.parseColor("#00202e"));
        list10.add(Color.parseColor("#f2f2f2"));
        list10.add(Color.parseColor("#364e58"));
        list10.add(Color.parseColor("#b1acad"));
        list10.add(Color.parseColor("#cb3b2e"));
        list10.add(Color.parseColor("#fe4a39"));
        list10.add(Color.parseColor("#a22f25"));

        List<Integer> list11 = new ArrayList<>();
        list11.add(Color.parseColor("#f8e8bf"));
        list11.add(Color.parseColor("#423b36"));
        list11.add(Color.parseColor("#cb9672"));
        list11.add(Color.parseColor("#b17c58"));
        list11.add(Color.parseColor("#f8f0ea"));
        list11.add(Color.parseColor("#65988b"));
        list11.add(Color.parseColor("#99c4b8"));
        list11.add(Color.parseColor("#5a8ead"));
        list11.add(Color.parseColor("#e4ce97"));

        List<Integer> list12 = new ArrayList<>();
        list12.add(Color.parseColor("#72cde1"));
        list12.add(Color.parseColor("#fff3bd"));
        list12.add(Color.parseColor("#f5e291"));
        list12.add(Color.parseColor("#ffd5b8"));
        list12.add(Color.parseColor("#889b15"));
        list12.add(Color.parseColor("#9c3555"));
        list12.add(Color.parseColor("#b85674"));
        list12.add(Color.parseColor("#f9c49f"));
        list12.add(Color.parseColor("#98ac20"));
        list12.add(Color.parseColor("#99dfef"));

        List<Integer> list13 = new ArrayList<>();
        list13.add(Color.parseColor("#312871"));
        list13.add(Color.parseColor("#f4b5ad"));
        list13.add(Color.parseColor("#ef855a"));
        list13.add(Color.parseColor("#564a9b"));


        // Unlike getRecommend, getFood, getAnimals and getScenery, the put order here follows the
        // variable names, so list n sits at key n.
        volist.put(0, list0);
        volist.put(1, list1);
        volist.put(2, list2);
        volist.put(3, list3);
        volist.put(4, list4);
        volist.put(5, list5);
        volist.put(6, list6);
        volist.put(7, list7);
        volist.put(8, list8);
        volist.put(9, list9);
        volist.put(10, list10);
        volist.put(11, list11);
        volist.put(12, list12);
        volist.put(13, list13);
        return volist;
    }
    /**
     * Same construction with seven lists under keys 0 to 6: key 0 holds list0, key 1 holds list6,
     * and keys 2 to 6 hold list1 to list5. Sizes run 8, 10, 8, 4, 3, 10 and 11 in key order.
     */
    public static SparseArray<List<Integer>> getScenery() {

        SparseArray<List<Integer>> volist = new SparseArray<>();
        List<Integer> list0 = new ArrayList<>();
        list0.add(Color.parseColor("#71abfa"));
        list0.add(Color.parseColor("#4b80c8"));
        list0.add(Color.parseColor("#eea4c9"));
        list0.add(Color.parseColor("#ffd67d"));
        list0.add(Color.parseColor("#d4f5ff"));
        list0.add(Color.parseColor("#cca4ee"));
        list0.add(Color.parseColor("#175557"));
        list0.add(Color.parseColor("#274a7a"));


        List<Integer> list1 = new ArrayList<>();
        list1.add(Color.parseColor("#f37350"));
        list1.add(Color.parseColor("#ddaf2f"));
        list1.add(Color.parseColor("#cc4937"));
        list1.add(Color.parseColor("#f5cb3b"));
        list1.add(Color.parseColor("#a5eee9"));
        list1.add(Color.parseColor("#85674d"));
        list1.add(Color.parseColor("#92c52a"));
        list1.add(Color.parseColor("#77ad08"));

        List<Integer> list2 = new ArrayList<>();
        list2.add(Color.parseColor("#bba2f3"));
        list2.add(Color.parseColor("#592eba"));
        list2.add(Color.parseColor("#8760de"));
        list2.add(Color.parseColor("#381f89"));

        List<Integer> list3 = new ArrayList<>();
        list3.add(Color.parseColor("#f6c376"));
        list3.add(Color.parseColor("#e3992d"));
        list3.add(Color.parseColor("#ab5d1e"));

        List<Integer> list4 = new ArrayList<>();
        list4.add(Color.parseColor("#f37f02"));
        list4.add(Color.parseColor("#ffac1f"));
        list4.add(Color.parseColor("#d33100"));
        list4.add(Color.parseColor("#ffd690"));
        list4.add(Color.parseColor("#ac5916"));
        list4.add(Color.parseColor("#c17639"));
        list4.add(Color.parseColor("#54870b"));
        list4.add(Color.parseColor("#8b1c39"));
        list4.add(Color.parseColor("#a25767"));
        list4.add(Color.parseColor("#5f0202"));

        List<Integer> list5 = new ArrayList<>();
        list5.add(Color.parseColor("#57d6de"));
        list5.add(Color.parseColor("#efcf5e"));
        list5.add(Color.parseColor("#fff9e4"));
        list5.add(Color.parseColor("#dcd1c5"));
        list5.add(Color.parseColor("#8dba62"));
        list5.add(Color.parseColor("#609148"));
        list5.add(Color.parseColor("#564136"));
        list5.add(Color.parseColor("#9882de"));
        list5.add(Color.parseColor("#d68765"));
        list5.add(Color.parseColor("#c29887"));
        list5.add(Color.parseColor("#b0de82"));

        List<Integer> list6 = new ArrayList<>();
        list6.add(Color.parseColor("#bbe4fc"));
        list6.add(Color.parseColor("#f2ffff"));
        list6.add(Color.parseColor("#bd4c00"));
        list6.add(Color.parseColor("#ffbd0a"));
        list6.add(Color.parseColor("#d56b0d"));
        list6.add(Color.parseColor("#fed445"));
        list6.add(Color.parseColor("#ff9c32"));
        list6.add(Color.parseColor("#39312e"));
        list6.add(Color.parseColor("#73472e"));
        list6.add(Color.parseColor("#93532e"));

        // list6 is put at key 1 ahead of list1, so a caller walking keys 0 to 6 sees a different
        // order from the one the lists are built in above.
        volist.put(0, list0);
        volist.put(1, list6);
        volist.put(2, list1);
        volist.put(3, list2);
        volist.put(4, list3);
        volist.put(5, list4);
        volist.put(6, list5);
        return volist;
    }
    /**
     * Same construction with ten lists kept in name order under keys 0 to 9. list0 is the longest
     * list of all the palette methods at 13 colors, and list1 is the shortest in this map at 3.
     */
    public static SparseArray<List<Integer>> getFestival(){
        SparseArray<List<Integer>> volist = new SparseArray<>();
        List<Integer> list0 = new ArrayList<>();
        list0.add(Color.parseColor("#7cd2d5"));
        list0.add(Color.parseColor("#bc2a2a"));
        list0.add(Color.parseColor("#a38a6d"));
        list0.add(Color.parseColor("#e881aa"));
        list0.add(Color.parseColor("#ff9642"));
        list0.add(Color.parseColor("#59a6a9"));
        list0.add(Color.parseColor("#cf5c8a"));
        list0.add(Color.parseColor("#f65d2d"));
        list0.add(Color.parseColor("#6b4d3e"));
        list0.add(Color.parseColor("#9be9ec"));
        list0.add(Color.parseColor("#3b2a1e"));
        list0.add(Color.parseColor("#e54e4e"));
        list0.add(Color.parseColor("#ffa8cb"));


        List<Integer> list1 = new ArrayList<>();
        list1.add(Color.parseColor("#fbf8e3"));
        list1.add(Color.parseColor("#d30f0f"));
        list1.add(Color.parseColor("#2c7518"));

        List<Integer> list2 = new ArrayList<>();
        list2.add(Color.parseColor("#da242b"));
        list2.add(Color.parseColor("#ecbebe"));
        list2.add(Color.parseColor("#9d1318"));
        list2.add(Color.parseColor("#c1272d"));
        list2.add(Color.parseColor("#fdf8f8"));
        list2.add(Color.parseColor("#f0ae10"));

        List<Integer> list3 = new ArrayList<>();
        list3.add(Color.parseColor("#72942a"));
        list3.add(Color.parseColor("#d6293c"));
        list3.add(Color.parseColor("#dc706a"));
        list3.add(Color.parseColor("#9f120f"));
        list3.add(Color.parseColor("#86b034"));
        list3.add(Color.parseColor("#4f6821"));
        list3.add(Color.parseColor("#7a5036"));
        list3.add(Color.parseColor("#e8c6a9"));
        list3.add(Color.parseColor("#de9588"));
        list3.add(Color.parseColor("#f9ebd3"));
        list3.add(Color.parseColor("#d5b69a"));
        list3.add(Color.parseColor("#b9a18c"));

        List<Integer> list4 = new ArrayList<>();
        list4.add(Color.parseColor("#f4efd9"));
        list4.add(Color.parseColor("#5ca59b"));
        list4.add(Color.parseColor("#f0c33a"));
        list4.add(Color.parseColor("#d35c41"));
        list4.add(Color.parseColor("#d2751f"));
        list4.add(Color.parseColor("#9acdca"));
        list4.add(Color.parseColor("#508d7f"));
        list4.add(Color.parseColor("#ffffff"));
        list4.add(Color.parseColor("#b3311c"));
        list4.add(Color.parseColor("#80bab5"));

        List<Integer> list5 = new ArrayList<>();
        list5.add(Color.parseColor("#9d1c16"));
        list5.add(Color.parseColor("#c01914"));
        list5.add(Color.parseColor("#d12828"));
        list5.add(Color.parseColor("#2a9c2b"));
        list5.add(Color.parseColor("#83c084"));

        List<Integer> list6 = new ArrayList<>();
        list6.add(Color.parseColor("#f9a75b"));
        list6.add(Color.parseColor("#f08024"));
        list6.add(Color.parseColor("#ffffff"));
        list6.add(Color.parseColor("#df3b3b"));
        list6.add(Color.parseColor("#50a854"));

        List<Integer> list7 = new ArrayList<>();
        list7.add(Color.parseColor("#ff9313"));
        list7.add(Color.parseColor("#8c5738"));
        list7.add(Color.parseColor("#663922"));
        list7.add(Color.parseColor("#c41818"));
        list7.add(Color.parseColor("#ea2626"));
        list7.add(Color.parseColor("#9c3131"));

        List<Integer> list8 = new ArrayList<>();
        list8.add(Color.parseColor("#3b857d"));
        list8.add(Color.parseColor("#21645d"));
        list8.add(Color.parseColor("#ff8a00"));
        list8.add(Color.parseColor("#eb6400"));
        list8.add(Color.parseColor("#ffc05e"));
        list8.add(Color.parseColor("#783907"));

        List<Integer> list9 = new ArrayList<>();
        list9.add(Color.parseColor("#3e2f1a"));
        list9.add(Color.parseColor("#231502"));
        list9.add(Color.parseColor("#5b5245"));
        list9.add(Color.parseColor("#fff4e5"));
        list9.add(Color.parseColor("#e56611"));
        list9.add(Color.parseColor("#ff7700"));

        volist.put(0, list0);
        volist.put(1, list1);
        volist.put(2, list2);
        volist.put(3, list3);
        volist.put(4, list4);
        volist.put(5, list5);
        volist.put(6, list6);
        volist.put(7, list7);
        volist.put(8, list8);
        volist.put(9, list9);
        return volist;
    }

    /**
     * Returns a new list of the same length and order as list, each entry passed through
     * changeAlpha with the same fraction, so only the alpha byte changes and the input list is not
     * modified. An empty list gives an empty result. For example with alpha 0.5, an opaque entry
     * 0xFFFFFFFF becomes 0x7FFFFFFF, which isAlpha then reports as true.
     */
    public static List<Integer> getTranslucence(List<Integer> list, float alpha){
        List<Integer> translucentColors = new ArrayList<>();
        // The loop unboxes each Integer into an int, so a null element throws NullPointerException
        // and nothing is returned.
        for(int i:list){
            translucentColors.add(Colors.changeAlpha(i,alpha));
        }
        return translucentColors;
    }

    /**
     * Blends startvalue toward endvalue linearly in each of the four channels, alpha included,
     * using start + (end - start) * fraction truncated toward zero; fraction 0 returns startvalue
     * and fraction 1 returns endvalue. For example from 0xFF000000 to 0xFFFFFFFF at 0.5, red is 0
     * + 255*0.5 = 127.5, cut to 127, so the result is 0xFF7F7F7F. fraction is not clamped, so
     * values outside 0 to 1 push channels past either end.
     */
    public static int getCurrentColor(float fraction, int startvalue, int endvalue){
        int startR = Color.red(startvalue);
        int startG = Color.green(startvalue);
        int startB = Color.blue(startvalue);
        int startA = Color.alpha(startvalue);

        int endR = Color.red(endvalue);
        int endG = Color.green(endvalue);
        int endB = Color.blue(endvalue);
        int endA = Color.alpha(endvalue);

        // Falling channels use the same formula: from 200 to 100 at 0.25 the red is 200 +
        // (-100)*0.25 = 175, and because the cast truncates, a value such as 175.9 becomes 175.
        int currRed = (int) (startR + (endR - startR)*fraction);
        int currGreen = (int) (startG + (endG - startG)*fraction);
        int currBlue = (int) (startB + (endB - startB)*fraction);
        int currAlpha = (int) (startA + (endA - startA)*fraction);

        // argb takes alpha first, so currAlpha leads here even though it is computed last, and the
        // result has the same layout as both inputs.
        return Color.argb(currAlpha,currRed,currGreen,currBlue);
    }



}
