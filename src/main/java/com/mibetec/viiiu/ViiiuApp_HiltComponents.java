/*
 * Declares the Dagger component tree for the app. SingletonC is the root, and each nested builder
 * module attaches one child, so the chain runs from SingletonC to ActivityRetainedC and ServiceC,
 * from ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and ViewC, and
 * from FragmentC to ViewWithFragmentC. Each component carries a scope annotation, so a binding
 * with that scope lives once per instance of its component. Activities, fragments, the application
 * and Hilt's managers reach a component through the injector and entry-point interfaces it
 * implements, and a class missing from those lists has no injection method.
 */
package com.mibetec.viiiu;

import com.mibetec.viiiu.di.AppModel;
import com.mibetec.viiiu.model.HtmlActivity_GeneratedInjector;
import com.mibetec.viiiu.model.home.HomeFragment_GeneratedInjector;
import com.mibetec.viiiu.model.home.HomeViewModel_HiltModules;
import com.mibetec.viiiu.model.home.SelectCityActivity_GeneratedInjector;
import com.mibetec.viiiu.model.live.HtmlFragment_GeneratedInjector;
import com.mibetec.viiiu.model.live.LiveActivity_GeneratedInjector;
import com.mibetec.viiiu.model.live.LiveContentFragment_GeneratedInjector;
import com.mibetec.viiiu.model.live.LiveViewModel_HiltModules;
import com.mibetec.viiiu.model.login.InputSmsActivity_GeneratedInjector;
import com.mibetec.viiiu.model.login.LoginActivity_GeneratedInjector;
import com.mibetec.viiiu.model.login.LoginViewModel_HiltModules;
import com.mibetec.viiiu.model.main.MainActivity_GeneratedInjector;
import com.mibetec.viiiu.model.main.MainViewModel_HiltModules;
import com.mibetec.viiiu.model.splash.SplashActivity_GeneratedInjector;
import com.mibetec.viiiu.model.splash.SplashViewModel_HiltModules;
import com.mibetec.viiiu.model.square.PositionActivity_GeneratedInjector;
import com.mibetec.viiiu.model.square.PositionViewModel_HiltModules;
import com.mibetec.viiiu.model.square.PushResourceActivity_GeneratedInjector;
import com.mibetec.viiiu.model.square.ResourceViewModel_HiltModules;
import com.mibetec.viiiu.model.video.VideoActivity_GeneratedInjector;
import com.mibetec.viiiu.model.video.VideoViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class ViiiuApp_HiltComponents {
  /**
   * The outer class only groups the nested declarations, so it is never instantiated.
   */
  private ViiiuApp_HiltComponents() {
  }

  /**
   * Leaf component for views whose context belongs to a fragment; it installs no builder module,
   * so nothing hangs below it.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Only ViewWithFragmentCBuilderModule binds this builder, and only FragmentC installs that
     * module, so this component is always built from a FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-fragment component and a child of ActivityC through FragmentCBuilderModule. It implements
   * the injectors of three fragments; any other fragment needs its injector interface added to
   * this list before it gets an injection method.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public abstract static class FragmentC implements HomeFragment_GeneratedInjector,
      HtmlFragment_GeneratedInjector,
      LiveContentFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * The parent's FragmentCBuilderModule binds this builder to FragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Plain view component under ActivityC and a sibling of FragmentC, so it sees activity bindings
   * but none from a fragment.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ActivityC hands this builder out through ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-view-model component, child of ActivityRetainedC. Besides the factory module it installs
   * one BindsModule for each of the eight view models, and each of these is paired with the
   * KeyModule of the same view model in ActivityRetainedC. Adding or removing a view model means
   * editing both lists.
   */
  @Subcomponent(modules = {
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeViewModel_HiltModules.BindsModule.class,
      LiveViewModel_HiltModules.BindsModule.class,
      LoginViewModel_HiltModules.BindsModule.class,
      MainViewModel_HiltModules.BindsModule.class,
      PositionViewModel_HiltModules.BindsModule.class,
      ResourceViewModel_HiltModules.BindsModule.class,
      SplashViewModel_HiltModules.BindsModule.class,
      VideoViewModel_HiltModules.BindsModule.class
  })
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Because ActivityRetainedC installs the builder module, view model bindings can use
    // retained-scoped and singleton bindings but none that are activity-scoped.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component and a child of ActivityRetainedC. It installs the FragmentC and ViewC
   * builder modules, which makes it the parent of both, and it implements the injectors of the ten
   * activities listed.
   */
  @Subcomponent(modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class
  })
  @ActivityScoped
  public abstract static class ActivityC implements HtmlActivity_GeneratedInjector,
      SelectCityActivity_GeneratedInjector,
      LiveActivity_GeneratedInjector,
      InputSmsActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      PositionActivity_GeneratedInjector,
      PushResourceActivity_GeneratedInjector,
      VideoActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityRetainedC hands this builder out through ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between the singleton root and each activity. It installs one KeyModule per view model
   * and the builder modules of ActivityC and ViewModelC, so activity and view model components are
   * siblings under it.
   */
  @Subcomponent(modules = {
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HomeViewModel_HiltModules.KeyModule.class,
      LiveViewModel_HiltModules.KeyModule.class,
      LoginViewModel_HiltModules.KeyModule.class,
      MainViewModel_HiltModules.KeyModule.class,
      PositionViewModel_HiltModules.KeyModule.class,
      ResourceViewModel_HiltModules.KeyModule.class,
      SplashViewModel_HiltModules.KeyModule.class,
      VideoViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class
  })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // SingletonC installs ActivityRetainedCBuilderModule and exposes this builder through its
    // retained-component entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-service component and a direct child of SingletonC. It lists no modules and no service
   * injectors, so no service class has an injection method here.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * SingletonC exposes this builder through ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(modules = {
      AppModel.class,
      ApplicationContextModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class
  })
  @Singleton
  public abstract static class SingletonC implements ViiiuApp_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Only ActivityC installs this module, so a fragment component is always created under an
   * activity component.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentBuilder is the type that FragmentComponentBuilderEntryPoint hands to the
     * fragment manager.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC also installs this module, so ViewC and FragmentC share one parent.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC rather than ActivityC, which places view model components
   * beside activity components, not under them.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so each activity component is created under a retained
   * component.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed only by SingletonC.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed only by SingletonC, alongside the retained-component builder module.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
