/*
 * Stand-in for the Phoenix media picker (com.guoxiaoxing.phoenix), written from the app's calls.
 * This host has no gallery or camera, so the stand-in shows no picker: the files a user would
 * pick are given beforehand with setNextPick (for example by a test), and the next start() hands
 * them to the caller's onActivityResult; result(data) reads them back from the result Intent.
 */
package com.guoxiaoxing.phoenix.picker;

import android.content.Intent;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.util.ArrayList;
import java.util.List;

public final class Phoenix {
    public static final String EXTRA_RESULT = "PHOENIX_RESULT";

    private static List<MediaEntity> nextPick = new ArrayList<>();

    private Phoenix() {
    }

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    /** The files the next start() returns, as if the user had picked them. */
    public static synchronized void setNextPick(List<MediaEntity> media) {
        nextPick = new ArrayList<>(media);
    }

    /** The files set with setNextPick, once; empty when none are waiting. */
    public static synchronized List<MediaEntity> takeNextPick() {
        List<MediaEntity> picked = nextPick;
        nextPick = new ArrayList<>();
        return picked;
    }

    @SuppressWarnings("unchecked")
    public static List<MediaEntity> result(Intent data) {
        Object media = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return media == null ? new ArrayList<MediaEntity>() : (List<MediaEntity>) media;
    }
}
