package com.zalvotra.edu.teacher.data;

import com.zalvotra.edu.teacher.APP;

/** The signed-in teacher's stored data (token, profile, flags in APP.SP). */
public class UserProfile {
    private static final UserProfile INSTANCE = new UserProfile();

    public static UserProfile getInstance() {
        return INSTANCE;
    }

    /** Forgets the signed-in teacher. */
    public void clean() {
        APP.SP.edit().clear().apply();
    }
}
