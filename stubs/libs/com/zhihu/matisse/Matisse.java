/* Stand-in for the Matisse media picker (com.zhihu.matisse), which no registry serves:
   the entry point (from an Activity or a Fragment) and the readers of the picker's result. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    final Activity activity;
    final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.requireActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        ArrayList<Uri> result = data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return result != null ? result : new ArrayList<>();
    }

    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> result = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return result != null ? result : new ArrayList<>();
    }
}
