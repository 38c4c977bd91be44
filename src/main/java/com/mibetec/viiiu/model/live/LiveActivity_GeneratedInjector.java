/*
 * Hilt entry point installed in ActivityComponent; its single method is how the activity component
 * injects dependencies into a LiveActivity instance.
 */
package com.mibetec.viiiu.model.live;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LiveActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LiveActivity_GeneratedInjector {
  void injectLiveActivity(LiveActivity liveActivity);
}
