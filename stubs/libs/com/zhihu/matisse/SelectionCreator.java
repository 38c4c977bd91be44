/* Stand-in for the Matisse media picker (com.zhihu.matisse), which no registry serves:
   collects the pick options and starts the picker screen for a result, passing the options as extras. */
package com.zhihu.matisse;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;
    private int maxImage = -1;
    private int maxVideo = -1;
    private boolean countable;
    private int gridExpectedSize;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private float thumbnailScale = 0.5f;
    private boolean singleMediaType;
    private ImageEngine imageEngine = new GlideEngine();
    private boolean showPreview = true;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator maxSelectable(int max) {
        maxSelectable = max;
        maxImage = -1;
        maxVideo = -1;
        return this;
    }

    public SelectionCreator countable(boolean value) {
        countable = value;
        return this;
    }

    public SelectionCreator maxSelectablePerMediaType(int images, int videos) {
        maxSelectable = -1;
        maxImage = images;
        maxVideo = videos;
        return this;
    }

    public SelectionCreator gridExpectedSize(int px) {
        gridExpectedSize = px;
        return this;
    }

    public SelectionCreator restrictOrientation(int value) {
        orientation = value;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean value) {
        singleMediaType = value;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public SelectionCreator showPreview(boolean value) {
        showPreview = value;
        return this;
    }

    public void forResult(int requestCode) {
        ArrayList<String> types = new ArrayList<>();
        for (MimeType t : mimeTypes) types.add(t.getMimeTypeName());
        Intent intent = new Intent(matisse.activity, MatisseActivity.class)
                .putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, types)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable)
                .putExtra(MatisseActivity.EXTRA_MAX_IMAGE, maxImage)
                .putExtra(MatisseActivity.EXTRA_MAX_VIDEO, maxVideo)
                .putExtra(MatisseActivity.EXTRA_COUNTABLE, countable)
                .putExtra(MatisseActivity.EXTRA_GRID_SIZE, gridExpectedSize)
                .putExtra(MatisseActivity.EXTRA_ORIENTATION, orientation)
                .putExtra(MatisseActivity.EXTRA_THUMBNAIL_SCALE, thumbnailScale)
                .putExtra(MatisseActivity.EXTRA_SINGLE_MEDIA_TYPE, singleMediaType)
                .putExtra(MatisseActivity.EXTRA_IMAGE_ENGINE, imageEngine.getClass().getName())
                .putExtra(MatisseActivity.EXTRA_SHOW_PREVIEW, showPreview);
        if (matisse.fragment != null) {
            matisse.fragment.startActivityForResult(intent, requestCode);
        } else {
            matisse.activity.startActivityForResult(intent, requestCode);
        }
    }
}
