/*
 * Hilt entry point installed in ActivityComponent; its single method is how the activity component
 * injects dependencies into an InputSmsActivity instance.
 */
package com.mibetec.viiiu.model.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InputSmsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface InputSmsActivity_GeneratedInjector {
  void injectInputSmsActivity(InputSmsActivity inputSmsActivity);
}
