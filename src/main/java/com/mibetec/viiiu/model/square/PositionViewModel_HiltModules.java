/*
 * Registers PositionViewModel for Hilt's view-model lookup: BindsModule enters the injected
 * instance into the ViewModel map under a string key, and KeyModule contributes that same string
 * to the key set.
 */
package com.mibetec.viiiu.model.square;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PositionViewModel_HiltModules {
  private PositionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.mibetec.viiiu.model.square.PositionViewModel")
    public abstract ViewModel binds(PositionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey in BindsModule; both are the class's fully qualified name.
      return "com.mibetec.viiiu.model.square.PositionViewModel";
    }
  }
}
