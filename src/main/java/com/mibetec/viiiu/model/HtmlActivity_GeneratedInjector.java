/*
 * Hilt entry point installed in ActivityComponent; its single method is how the activity component
 * injects dependencies into an HtmlActivity instance.
 */
package com.mibetec.viiiu.model;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HtmlActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HtmlActivity_GeneratedInjector {
  void injectHtmlActivity(HtmlActivity htmlActivity);
}
