/*
 * Base for fragments whose view comes from a ViewBinding. onCreateView asks the subclass for a
 * binding and returns its root, and onViewCreated then calls initView. Both run each time the
 * fragment's view is created, so initView can run more than once in one fragment's life. The
 * binding field is only replaced, never cleared. Hilt's fragment component is created on first
 * request and backs the default view-model factory.
 */
package com.mibetec.viiiu.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Every fragment's base: its view is the binding's root, and initView runs once the view exists.
 * It holds the fragment's Hilt component, so `by viewModels()` builds the @Inject view models.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment
        implements GeneratedComponentManagerHolder {
    /**
     * Null until onCreateView has run; afterwards it holds the binding of the latest view.
     */
    private VB binding;
    private FragmentComponentManager componentManager;

    /**
     * The fragment framework attaches the returned root to container itself, so the binding should
     * be inflated without attaching.
     */
    protected abstract VB getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public VB getBinding() {
        return binding;
    }

    protected void initView() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        // The returned root becomes the fragment's view, which the framework then passes to
        // onViewCreated.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the binding's views are usable inside initView.
        initView();
    }

    @Override
    public FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Built on first call and then reused.
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models Hilt does not provide still come
        // from the usual factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
