/*
 * Base for activities whose layout comes from a ViewBinding. onCreate calls super, asks the
 * subclass for its binding, shows the binding's root, colours the status bar and then calls
 * initView. Hilt's activity component is created on first request and also backs the default
 * view-model factory.
 */
package com.mibetec.viiiu.base.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.githang.statusbar.StatusBarCompat;
import com.mibetec.viiiu.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Every screen's base: shows the binding's root, colours the status bar, then runs initView.
 * It holds the screen's Hilt component, so `by viewModels()` builds the @Inject view models.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Null until onCreate has run, so getBinding returns null before then.
     */
    private VB binding;
    private ActivityComponentManager componentManager;

    /**
     * Called once in onCreate, after super.onCreate. It must not return null, because its root
     * goes straight to setContentView.
     */
    protected abstract VB getViewBinding();

    public VB getBinding() {
        return binding;
    }

    protected void initView() {
    }

    /**
     * A colour resource id, resolved in onCreate; an id that is not a colour makes getColor throw.
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, getStatusBarColor()));
        // Runs last, so the content view is set and the binding's views can be used.
        initView();
    }

    @Override
    public ActivityComponentManager componentManager() {
        // Built on first call and then reused; there is no locking.
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models Hilt does not provide are still
        // built by the usual factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
