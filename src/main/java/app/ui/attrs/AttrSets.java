/*
 * Holds 36 public constant int arrays and no methods. Each array lists distinct values in strictly
 * ascending order. Values fall in two bands, 16842766 to 16844165 and 2130903076 to 2130904437,
 * and within each array the smaller band comes first. Fields are declared in the string order of
 * their names: attrSet1, attrSet10 to attrSet19, then attrSet2, and so on. Many values recur in
 * several arrays, but each array is a separate object, so changing a shared value means editing
 * every array that lists it.
 */
package app.ui.attrs;

public final class AttrSets {
    /**
     * Three consecutive values, 2130903743 through 2130903745.
     */
    public static final int[] attrSet1 = new int[]{
            2130903743,
            2130903744,
            2130903745
    };
    /**
     * 17 entries. Its first value, 16842766, also opens attrSet17 and attrSet35.
     */
    public static final int[] attrSet10 = new int[]{
            16842766,
            2130903124,
            2130903125,
            2130903162,
            2130903461,
            2130903477,
            2130903515,
            2130903516,
            2130903589,
            2130903601,
            2130903948,
            2130904076,
            2130904102,
            2130904124,
            2130904132,
            2130904142,
            2130904405
    };
    /**
     * A single value, which is also the first entry of attrSet9.
     */
    public static final int[] attrSet11 = new int[]{
            2130903147
    };
    public static final int[] attrSet12 = new int[]{
            2130903655,
            2130903752
    };
    public static final int[] attrSet13 = new int[]{
            16843017,
            16843264,
            2130903574
    };
    /**
     * Four consecutive values from 2130903117 to 2130903120, then 2130903124. That last value also
     * appears in attrSet10, attrSet16, attrSet18, attrSet2, attrSet31 and attrSet32.
     */
    public static final int[] attrSet14 = new int[]{
            2130903117,
            2130903118,
            2130903119,
            2130903120,
            2130903124
    };
    public static final int[] attrSet15 = new int[]{
            16843296,
            16843916,
            2130903453,
            2130904149,
            2130904150,
            2130904151,
            2130904152
    };
    /**
     * 22 entries. Its second to fifth entries, 16843191 to 16843194, equal the first four of
     * attrSet19, and it ends with 2130904201, 2130904202 and 2130904367.
     */
    public static final int[] attrSet16 = new int[]{
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130903124,
            2130903125,
            2130903385,
            2130903461,
            2130903602,
            2130903604,
            2130903605,
            2130903606,
            2130903608,
            2130903609,
            2130904102,
            2130904124,
            2130904132,
            2130904201,
            2130904202,
            2130904367
    };
    /**
     * Four entries. The values 2130904121 and 2130904155 also appear in attrSet6.
     */
    public static final int[] attrSet17 = new int[]{
            16842766,
            2130903224,
            2130904121,
            2130904155
    };
    /**
     * 11 entries, ending with the largest value in the file, 2130904437, after 2130904435 and
     * 2130904436.
     */
    public static final int[] attrSet18 = new int[]{
            16843277,
            2130903124,
            2130903413,
            2130903414,
            2130903415,
            2130903416,
            2130904024,
            2130904087,
            2130904435,
            2130904436,
            2130904437
    };
    public static final int[] attrSet19 = new int[]{
            16843191,
            16843192,
            16843193,
            16843194,
            2130903636,
            2130903648,
            2130903649,
            2130903656,
            2130903657,
            2130903662
    };
    /**
     * 24 entries. Its first five match the first five of attrSet31, so editing one without the
     * other makes them diverge.
     */
    public static final int[] attrSet2 = new int[]{
            16843039,
            16843040,
            16843840,
            2130903124,
            2130903149,
            2130903150,
            2130903151,
            2130903152,
            2130903153,
            2130903155,
            2130903156,
            2130903157,
            2130903158,
            2130903577,
            2130903893,
            2130903894,
            2130903895,
            2130904038,
            2130904040,
            2130904041,
            2130904045,
            2130904124,
            2130904132,
            2130904136
    };
    /**
     * 13 entries, ending with 2130904201 and 2130904202, the same two values that close attrSet30.
     */
    public static final int[] attrSet20 = new int[]{
            16843237,
            2130903202,
            2130903226,
            2130903228,
            2130903229,
            2130903230,
            2130903231,
            2130904102,
            2130904124,
            2130904132,
            2130904191,
            2130904201,
            2130904202
    };
    /**
     * 11 entries. attrSet22 repeats its values 2130903197 and 2130904407.
     */
    public static final int[] attrSet21 = new int[]{
            16843015,
            2130903187,
            2130903189,
            2130903191,
            2130903192,
            2130903197,
            2130903218,
            2130903233,
            2130903478,
            2130903485,
            2130904407
    };
    public static final int[] attrSet22 = new int[]{
            2130903197,
            2130904407
    };
    /**
     * The pair 2130904124 and 2130904132, which also appears in attrSet10, attrSet16, attrSet2,
     * attrSet20, attrSet30, attrSet31, attrSet32, attrSet35 and attrSet5.
     */
    public static final int[] attrSet23 = new int[]{
            2130904124,
            2130904132
    };
    /**
     * attrSet24 and attrSet25 differ only in their first entry. Both end with 16844159 and
     * 2130903751.
     */
    public static final int[] attrSet24 = new int[]{
            16843958,
            16844159,
            2130903751
    };
    public static final int[] attrSet25 = new int[]{
            16842804,
            16844159,
            2130903751
    };
    public static final int[] attrSet26 = new int[]{
            2130903770,
            2130903772,
            2130904018,
            2130904210,
            2130904353
    };
    /**
     * A single value, which also appears in attrSet8.
     */
    public static final int[] attrSet27 = new int[]{
            2130903924
    };
    public static final int[] attrSet28 = new int[]{
            2130903154
    };
    /**
     * Ten values from 2130903380 to 2130903390, skipping 2130903385.
     */
    public static final int[] attrSet29 = new int[]{
            2130903380,
            2130903381,
            2130903382,
            2130903383,
            2130903384,
            2130903386,
            2130903387,
            2130903388,
            2130903389,
            2130903390
    };
    /**
     * 13 entries. Its five values from 2130903368 upward all lie inside the consecutive run
     * 2130903368 to 2130903374 held by attrSet30.
     */
    public static final int[] attrSet3 = new int[]{
            16843071,
            16843072,
            2130903199,
            2130903200,
            2130903201,
            2130903203,
            2130903204,
            2130903205,
            2130903368,
            2130903369,
            2130903371,
            2130903372,
            2130903374
    };
    /**
     * 11 entries: the consecutive run 2130903368 to 2130903374, then four values that also close
     * other arrays.
     */
    public static final int[] attrSet30 = new int[]{
            2130903368,
            2130903369,
            2130903370,
            2130903371,
            2130903372,
            2130903373,
            2130903374,
            2130904124,
            2130904132,
            2130904201,
            2130904202
    };
    public static final int[] attrSet31 = new int[]{
            16843039,
            16843040,
            16843840,
            2130903124,
            2130903149,
            2130903379,
            2130904124,
            2130904132
    };
    /**
     * Ten entries, including 2130903076, the smallest value in the upper band.
     */
    public static final int[] attrSet32 = new int[]{
            16843039,
            2130903076,
            2130903097,
            2130903121,
            2130903124,
            2130903125,
            2130903461,
            2130903944,
            2130904124,
            2130904132
    };
    /**
     * 16 entries. It is the only array holding 16844165, the largest value in the lower band.
     */
    public static final int[] attrSet33 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130903561,
            2130903570,
            2130904258,
            2130904313
    };
    public static final int[] attrSet34 = new int[]{
            2130904308
    };
    /**
     * 74 entries, the longest array in the file.
     */
    public static final int[] attrSet35 = new int[]{
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130903170,
            2130903171,
            2130903172,
            2130903173,
            2130903174,
            2130903175,
            2130903176,
            2130903177,
            2130903178,
            2130903179,
            2130903180,
            2130903391,
            2130903392,
            2130903393,
            2130903394,
            2130903395,
            2130903396,
            2130903400,
            2130903401,
            2130903467,
            2130903468,
            2130903469,
            2130903470,
            2130903471,
            2130903472,
            2130903473,
            2130903474,
            2130903479,
            2130903480,
            2130903481,
            2130903482,
            2130903483,
            2130903484,
            2130903486,
            2130903487,
            2130903491,
            2130903584,
            2130903585,
            2130903586,
            2130903587,
            2130903593,
            2130903594,
            2130903595,
            2130903596,
            2130904049,
            2130904050,
            2130904051,
            2130904052,
            2130904053,
            2130904063,
            2130904064,
            2130904065,
            2130904072,
            2130904073,
            2130904074,
            2130904124,
            2130904132,
            2130904181,
            2130904182,
            2130904183,
            2130904184,
            2130904185,
            2130904186,
            2130904187,
            2130904214,
            2130904215,
            2130904216
    };
    /**
     * Three entries. Its first value, 16842804, also opens attrSet25 and attrSet5.
     */
    public static final int[] attrSet36 = new int[]{
            16842804,
            2130903475,
            2130903476
    };
    /**
     * Eleven consecutive values, 2130903207 through 2130903217.
     */
    public static final int[] attrSet4 = new int[]{
            2130903207,
            2130903208,
            2130903209,
            2130903210,
            2130903211,
            2130903212,
            2130903213,
            2130903214,
            2130903215,
            2130903216,
            2130903217
    };
    /**
     * 42 entries, the second longest array.
     */
    public static final int[] attrSet5 = new int[]{
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130903226,
            2130903227,
            2130903231,
            2130903232,
            2130903235,
            2130903236,
            2130903237,
            2130903239,
            2130903240,
            2130903241,
            2130903242,
            2130903243,
            2130903244,
            2130903245,
            2130903250,
            2130903251,
            2130903252,
            2130903254,
            2130903270,
            2130903271,
            2130903272,
            2130903273,
            2130903274,
            2130903275,
            2130903276,
            2130903477,
            2130903589,
            2130903603,
            2130903607,
            2130904102,
            2130904124,
            2130904132,
            2130904142,
            2130904303,
            2130904318
    };
    public static final int[] attrSet6 = new int[]{
            2130903225,
            2130903246,
            2130903247,
            2130903248,
            2130904121,
            2130904154,
            2130904155
    };
    public static final int[] attrSet7 = new int[]{
            2130903266,
            2130903269
    };
    public static final int[] attrSet8 = new int[]{
            2130903267,
            2130903924,
            2130904122
    };
    public static final int[] attrSet9 = new int[]{
            2130903147,
            2130903148
    };
}
