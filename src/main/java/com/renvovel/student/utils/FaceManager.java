/*
 * Maps bracketed text tokens, "[face_1]" through "[face_71]", to drawable resource ids, so code
 * that meets such a token in text can look up the image to show for it. The single instance is
 * created lazily by getInstance, and its private constructor fills the shared static map that
 * getFaceId reads. Because the map is static and initFaceMap is public, calling initFaceMap again
 * swaps in a freshly built map with the same entries.
 */
package com.renvovel.student.utils;

import com.renvovel.student.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class FaceManager {

    /**
     * Stays null until the first getInstance call, and every later call returns this same object.
     */
    private static FaceManager instance = null;

    private FaceManager() {
        initFaceMap();
    }

    /**
     * Creates the instance on first use, so the map is already filled before getFaceId is called
     * on the returned object.
     */
    public static FaceManager getInstance() {

        if (instance == null) {
            instance = new FaceManager();
        }

        return instance;
    }

    /**
     * Keys are the literal tokens including the square brackets, and values are R.drawable ids.
     * LinkedHashMap keeps insertion order, so iterating yields face_1 first and face_71 last.
     */
    public static Map<String, Integer> mFaceMap;

    /**
     * Builds a new map on each call instead of clearing the old one, so code still holding the
     * previous map reference keeps the old object.
     */
    public static void initFaceMap(){
        mFaceMap = new LinkedHashMap<String, Integer>();
        mFaceMap.put("[face_1]", R.drawable.face_1);
        mFaceMap.put("[face_2]", R.drawable.face_2);
        mFaceMap.put("[face_3]", R.drawable.face_3);
        mFaceMap.put("[face_4]", R.drawable.face_4);
        mFaceMap.put("[face_5]", R.drawable.face_5);
        mFaceMap.put("[face_6]", R.drawable.face_6);
        mFaceMap.put("[face_7]", R.drawable.face_7);
        mFaceMap.put("[face_8]", R.drawable.face_8);
        mFaceMap.put("[face_9]", R.drawable.face_9);
        mFaceMap.put("[face_10]", R.drawable.face_10);
        mFaceMap.put("[face_11]", R.drawable.face_11);
        mFaceMap.put("[face_12]", R.drawable.face_12);
        mFaceMap.put("[face_13]", R.drawable.face_13);
        mFaceMap.put("[face_14]", R.drawable.face_14);
        mFaceMap.put("[face_15]", R.drawable.face_15);
        mFaceMap.put("[face_16]", R.drawable.face_16);
        mFaceMap.put("[face_17]", R.drawable.face_17);
        mFaceMap.put("[face_18]", R.drawable.face_18);
        mFaceMap.put("[face_19]", R.drawable.face_19);
        mFaceMap.put("[face_20]", R.drawable.face_20);
        mFaceMap.put("[face_21]", R.drawable.face_21);
        mFaceMap.put("[face_22]", R.drawable.face_22);
        mFaceMap.put("[face_23]", R.drawable.face_23);
        mFaceMap.put("[face_24]", R.drawable.face_24);
        mFaceMap.put("[face_25]", R.drawable.face_25);
        mFaceMap.put("[face_26]", R.drawable.face_26);
        mFaceMap.put("[face_27]", R.drawable.face_27);
        mFaceMap.put("[face_28]", R.drawable.face_28);
        mFaceMap.put("[face_29]", R.drawable.face_29);
        mFaceMap.put("[face_30]", R.drawable.face_30);
        mFaceMap.put("[face_31]", R.drawable.face_31);
        mFaceMap.put("[face_32]", R.drawable.face_32);
        mFaceMap.put("[face_33]", R.drawable.face_33);
        mFaceMap.put("[face_34]", R.drawable.face_34);
        mFaceMap.put("[face_35]", R.drawable.face_35);
        mFaceMap.put("[face_36]", R.drawable.face_36);
        mFaceMap.put("[face_37]", R.drawable.face_37);
        mFaceMap.put("[face_38]", R.drawable.face_38);
        mFaceMap.put("[face_39]", R.drawable.face_39);
        mFaceMap.put("[face_40]", R.drawable.face_40);
        mFaceMap.put("[face_41]", R.drawable.face_41);
        mFaceMap.put("[face_42]", R.drawable.face_42);
        mFaceMap.put("[face_43]", R.drawable.face_43);
        mFaceMap.put("[face_44]", R.drawable.face_44);
        mFaceMap.put("[face_45]", R.drawable.face_45);
        mFaceMap.put("[face_46]", R.drawable.face_46);
        mFaceMap.put("[face_47]", R.drawable.face_47);
        mFaceMap.put("[face_48]", R.drawable.face_48);
        mFaceMap.put("[face_49]", R.drawable.face_49);
        mFaceMap.put("[face_50]", R.drawable.face_50);
        mFaceMap.put("[face_51]", R.drawable.face_51);
        mFaceMap.put("[face_52]", R.drawable.face_52);
        mFaceMap.put("[face_53]", R.drawable.face_53);
        mFaceMap.put("[face_54]", R.drawable.face_54);
        mFaceMap.put("[face_55]", R.drawable.face_55);
        mFaceMap.put("[face_56]", R.drawable.face_56);
        mFaceMap.put("[face_57]", R.drawable.face_57);
        mFaceMap.put("[face_58]", R.drawable.face_58);
        mFaceMap.put("[face_59]", R.drawable.face_59);
        mFaceMap.put("[face_60]", R.drawable.face_60);
        mFaceMap.put("[face_61]", R.drawable.face_61);
        mFaceMap.put("[face_62]", R.drawable.face_62);
        mFaceMap.put("[face_63]", R.drawable.face_63);
        mFaceMap.put("[face_64]", R.drawable.face_64);
        mFaceMap.put("[face_65]", R.drawable.face_65);
        mFaceMap.put("[face_66]", R.drawable.face_66);
        mFaceMap.put("[face_67]", R.drawable.face_67);
        mFaceMap.put("[face_68]", R.drawable.face_68);
        mFaceMap.put("[face_69]", R.drawable.face_69);
        mFaceMap.put("[face_70]", R.drawable.face_70);
        mFaceMap.put("[face_71]", R.drawable.face_71);
    }

    /**
     * The key must match exactly, brackets included: "[face_3]" returns R.drawable.face_3, while
     * "face_3" or "[face_72]" returns -1. Callers must check for -1 before using the result as a
     * resource id.
     */
    public int getFaceId(String key){
        // Checking containsKey first avoids unboxing the null that get returns for a missing key,
        // which would throw a NullPointerException.
        if (mFaceMap.containsKey(key)){
            return mFaceMap.get(key);
        }else {
            return -1;
        }

    }

}
