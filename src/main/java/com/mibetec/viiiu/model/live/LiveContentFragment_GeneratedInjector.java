/*
 * Hilt entry point installed in FragmentComponent; its single method is how the fragment component
 * injects dependencies into a given LiveContentFragment instance.
 */
package com.mibetec.viiiu.model.live;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LiveContentFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveContentFragment_GeneratedInjector {
  void injectLiveContentFragment(LiveContentFragment liveContentFragment);
}
