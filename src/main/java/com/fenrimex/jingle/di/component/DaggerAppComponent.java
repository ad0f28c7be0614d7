/*
 * Builds and holds the app's object graph. The network chain (two interceptors, OkHttpClient,
 * Retrofit, ApiService) is created lazily, once per component. One builder provider per activity
 * or fragment screen sits in a class-keyed map, and init wraps the activity and fragment maps in
 * dispatching injectors and gives both to the BaseApp. When a screen is injected, the dispatcher
 * finds its exact class, takes a fresh subcomponent builder, seeds it with the screen and builds
 * it. The subcomponent then creates new models over the shared ApiService, new presenters over the
 * screen's view and model, and any adapters or lazy core helpers, and sets them through the
 * matching injector classes. Only the network chain is shared: every injection gets its own
 * presenters, models and adapters.
 */
package com.fenrimex.jingle.di.component;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.fenrimex.jingle.adapter.AnimationAdapter;
import com.fenrimex.jingle.adapter.CourseActionAdapter;
import com.fenrimex.jingle.adapter.CourseAdapter;
import com.fenrimex.jingle.adapter.CourseClassAdapter;
import com.fenrimex.jingle.adapter.CourseScheduleAdapter;
import com.fenrimex.jingle.adapter.EvaluateTeacherAdapterFactory;
import com.fenrimex.jingle.adapter.FableEvaluateAdapter;
import com.fenrimex.jingle.adapter.HomeReadAdapter;
import com.fenrimex.jingle.adapter.NewsAdapter;
import com.fenrimex.jingle.adapter.PictureBookAdapter;
import com.fenrimex.jingle.adapter.ReadEvaluationAdapter;
import com.fenrimex.jingle.adapter.ReadMomentRecordAdapter;
import com.fenrimex.jingle.adapter.ReadResourceAdapter;
import com.fenrimex.jingle.adapter.SubscribeDateAdapter;
import com.fenrimex.jingle.adapter.SubscribeTimeAdapter;
import com.fenrimex.jingle.adapter.TreeAdapter;
import com.fenrimex.jingle.base.BaseActInjector;
import com.fenrimex.jingle.base.BaseApp;
import com.fenrimex.jingle.base.BaseAppInjector;
import com.fenrimex.jingle.base.BaseDialogInjector;
import com.fenrimex.jingle.base.BaseFragmentInjector;
import com.fenrimex.jingle.business.SplashAct;
import com.fenrimex.jingle.business.SplashActInjector;
import com.fenrimex.jingle.business.countrycode.CountryCodeAct;
import com.fenrimex.jingle.business.countrycode.CountryCodeActInjector;
import com.fenrimex.jingle.business.course_class.CourseClassAct;
import com.fenrimex.jingle.business.course_class.CourseClassActInjector;
import com.fenrimex.jingle.business.course_class.CourseClassContract;
import com.fenrimex.jingle.business.course_class.CourseClassPresenter;
import com.fenrimex.jingle.business.course_class_schedule.CourseClassSchedulePresenter;
import com.fenrimex.jingle.business.course_class_schedule.ScheduleClassAct;
import com.fenrimex.jingle.business.course_class_schedule.ScheduleClassActInjector;
import com.fenrimex.jingle.business.course_class_schedule.ScheduleClassContract;
import com.fenrimex.jingle.business.course_level.CourseLevelContract;
import com.fenrimex.jingle.business.course_level.CourseLevelFragment;
import com.fenrimex.jingle.business.course_level.CoursePresenterImpl;
import com.fenrimex.jingle.business.course_schedule.CourseScheduleContract;
import com.fenrimex.jingle.business.course_schedule.CourseSchedulePresenter;
import com.fenrimex.jingle.business.course_schedule.ScheduleAct;
import com.fenrimex.jingle.business.course_schedule.ScheduleActInjector;
import com.fenrimex.jingle.business.course_tree.TreeAct;
import com.fenrimex.jingle.business.course_tree.TreeActInjector;
import com.fenrimex.jingle.business.course_tree.TreeContract;
import com.fenrimex.jingle.business.course_tree.TreePresenter;
import com.fenrimex.jingle.business.evaluate.EvaluateAct;
import com.fenrimex.jingle.business.evaluate.EvaluateContract;
import com.fenrimex.jingle.business.evaluate.EvaluatePresenter;
import com.fenrimex.jingle.business.evaluate.EvaluationAct;
import com.fenrimex.jingle.business.evaluate.EvaluationActInjector;
import com.fenrimex.jingle.business.goods_animation.AnimationAct;
import com.fenrimex.jingle.business.goods_animation.AnimationActInjector;
import com.fenrimex.jingle.business.goods_animation.AnimationPlayAct;
import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluateContract;
import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluatePresenter;
import com.fenrimex.jingle.business.goods_fable.FableAct;
import com.fenrimex.jingle.business.goods_fable.FableDetailAct;
import com.fenrimex.jingle.business.goods_fable.FableDetailActInjector;
import com.fenrimex.jingle.business.goods_fable.FableEvaluateAct;
import com.fenrimex.jingle.business.goods_fable.FableEvaluateActInjector;
import com.fenrimex.jingle.business.grade.GradeAct;
import com.fenrimex.jingle.business.grade.GradeContract;
import com.fenrimex.jingle.business.grade.GradePresenter;
import com.fenrimex.jingle.business.home.BannerPresenter;
import com.fenrimex.jingle.business.home.HomeContract;
import com.fenrimex.jingle.business.home.HomeFragment;
import com.fenrimex.jingle.business.home.HomeFragmentInjector;
import com.fenrimex.jingle.business.link.LinkContract;
import com.fenrimex.jingle.business.link.LinkPresenterImpl;
import com.fenrimex.jingle.business.login.FindPwdAct;
import com.fenrimex.jingle.business.login.LoginAct;
import com.fenrimex.jingle.business.login.LoginActInjector;
import com.fenrimex.jingle.business.login.SetPwdAct;
import com.fenrimex.jingle.business.main.MainAct;
import com.fenrimex.jingle.business.main.MainContract;
import com.fenrimex.jingle.business.main.MainPresenter;
import com.fenrimex.jingle.business.mine.MineFragment;
import com.fenrimex.jingle.business.news.NewsContract;
import com.fenrimex.jingle.business.news.NewsFragment;
import com.fenrimex.jingle.business.news.NewsFragmentInjector;
import com.fenrimex.jingle.business.news.NewsPresenter;
import com.fenrimex.jingle.business.picturebook.PictureBookFragment;
import com.fenrimex.jingle.business.picture_book.PictureBookFragmentInjector;
import com.fenrimex.jingle.business.read.ReadContract;
import com.fenrimex.jingle.business.read.ReadPresenterImpl;
import com.fenrimex.jingle.business.read_detail.ReadDetailAct;
import com.fenrimex.jingle.business.read_detail.ReadDetailActInjector;
import com.fenrimex.jingle.business.read_detail.ReadDetailContract;
import com.fenrimex.jingle.business.read_detail.ReadDetailPresenter;
import com.fenrimex.jingle.business.read_new.ReadMineFragment;
import com.fenrimex.jingle.business.read_new.ReadMineFragmentInjector;
import com.fenrimex.jingle.business.read_new.ReadMomentAct;
import com.fenrimex.jingle.business.read_new.ReadResourceFragment;
import com.fenrimex.jingle.business.read_record.ReadRecordFragment;
import com.fenrimex.jingle.business.read_record.ReadRecordFragmentInjector;
import com.fenrimex.jingle.business.read_record.ReadVideoFragment;
import com.fenrimex.jingle.business.read_record.RecordContract;
import com.fenrimex.jingle.business.read_record.UploadPresenter;
import com.fenrimex.jingle.business.read_resouce.ReadResourceContract;
import com.fenrimex.jingle.business.read_resouce.ReadResourcePresenter;
import com.fenrimex.jingle.business.read_resouce.ReadSearchAct;
import com.fenrimex.jingle.business.read_resouce.ReadSearchActInjector;
import com.fenrimex.jingle.business.register.RegisterAct;
import com.fenrimex.jingle.business.register.RegisterPwdAct;
import com.fenrimex.jingle.business.goodsunlock.UnlockContract;
import com.fenrimex.jingle.business.goodsunlock.UnlockPresenter;
import com.fenrimex.jingle.business.user.StudentInfoDialog;
import com.fenrimex.jingle.business.user.StudentInfoDialogInjector;
import com.fenrimex.jingle.business.user.UserContract;
import com.fenrimex.jingle.business.user.UserInfoAct;
import com.fenrimex.jingle.business.user.UserInfoActInjector;
import com.fenrimex.jingle.business.user.UserPresenter;
import com.fenrimex.jingle.business.verify.VerifyCodePresenter;
import com.fenrimex.jingle.business.verify.VerifyContract;
import com.fenrimex.jingle.business.webview.WebViewAct;
import com.fenrimex.jingle.business.webview.WebViewActInjector;
import com.fenrimex.jingle.di.AnimationActModule;
import com.fenrimex.jingle.di.AnimationModule;
import com.fenrimex.jingle.di.module.AnimationModuleModelFactory;
import com.fenrimex.jingle.di.module.AnimationModuleViewFactory;
import com.fenrimex.jingle.di.AnimationPlayActModule;
import com.fenrimex.jingle.di.AnimationPlayModule;
import com.fenrimex.jingle.di.module.AnimationPlayModuleModelFactory;
import com.fenrimex.jingle.di.module.AnimationPlayModuleViewFactory;
import com.fenrimex.jingle.di.module.ApiServiceFactory;
import com.fenrimex.jingle.di.AppProvider;
import com.fenrimex.jingle.di.CoreHelperFactory;
import com.fenrimex.jingle.di.CoreServiceFactory;
import com.fenrimex.jingle.di.CountryCodeActModule;
import com.fenrimex.jingle.di.module.CountryCodeModule;
import com.fenrimex.jingle.di.module.CountryCodeModuleCodeMapFactory;
import com.fenrimex.jingle.di.module.CountryCodeModuleCodesFactory;
import com.fenrimex.jingle.di.module.CourseActionDialogModule;
import com.fenrimex.jingle.di.CourseClassActModule;
import com.fenrimex.jingle.di.module.CourseClassModule;
import com.fenrimex.jingle.di.module.CourseClassModuleModelFactory;
import com.fenrimex.jingle.di.module.CourseClassModuleViewFactory;
import com.fenrimex.jingle.di.module.CourseLevelFragmentModule;
import com.fenrimex.jingle.di.module.CourseLevelModule;
import com.fenrimex.jingle.di.module.CourseLevelModuleModelFactory;
import com.fenrimex.jingle.di.module.CourseLevelModuleViewFactory;
import com.fenrimex.jingle.di.EvaluateActModule;
import com.fenrimex.jingle.di.module.EvaluateModule;
import com.fenrimex.jingle.di.module.EvaluateModuleModelFactory;
import com.fenrimex.jingle.di.module.EvaluateModuleViewFactory;
import com.fenrimex.jingle.di.EvaluationActModule;
import com.fenrimex.jingle.di.module.EvaluationModule;
import com.fenrimex.jingle.di.module.EvaluationModuleModelFactory;
import com.fenrimex.jingle.di.module.EvaluationModuleViewFactory;
import com.fenrimex.jingle.di.FableActModule;
import com.fenrimex.jingle.di.FableDetailActModule;
import com.fenrimex.jingle.di.module.FableDetailModule;
import com.fenrimex.jingle.di.module.FableDetailModuleEvaluateModelFactory;
import com.fenrimex.jingle.di.module.FableDetailModuleEvaluateViewFactory;
import com.fenrimex.jingle.di.module.FableDetailModuleLinkModelFactory;
import com.fenrimex.jingle.di.module.FableDetailModuleLinkViewFactory;
import com.fenrimex.jingle.di.module.FableDetailModuleUnlockModelFactory;
import com.fenrimex.jingle.di.module.FableDetailModuleUnlockViewFactory;
import com.fenrimex.jingle.di.FableEvaluateActModule;
import com.fenrimex.jingle.di.FableEvaluateModule;
import com.fenrimex.jingle.di.module.FableEvaluateModuleModelFactory;
import com.fenrimex.jingle.di.module.FableEvaluateModuleViewFactory;
import com.fenrimex.jingle.di.FableModule;
import com.fenrimex.jingle.di.module.FableModuleModelFactory;
import com.fenrimex.jingle.di.module.FableModuleViewFactory;
import com.fenrimex.jingle.di.FindPwdActModule;
import com.fenrimex.jingle.di.FindPwdModule;
import com.fenrimex.jingle.di.module.FindPwdModuleModelFactory;
import com.fenrimex.jingle.di.module.FindPwdModuleViewFactory;
import com.fenrimex.jingle.di.GradeActModule;
import com.fenrimex.jingle.di.GradeModule;
import com.fenrimex.jingle.di.module.GradeModuleModelFactory;
import com.fenrimex.jingle.di.module.GradeModuleViewFactory;
import com.fenrimex.jingle.di.module.HomeFragmentModule;
import com.fenrimex.jingle.di.module.HomeModule;
import com.fenrimex.jingle.di.module.HomeModuleModelFactory;
import com.fenrimex.jingle.di.module.HomeModuleReadModelFactory;
import com.fenrimex.jingle.di.module.HomeModuleReadViewFactory;
import com.fenrimex.jingle.di.module.HomeModuleUnlockModelFactory;
import com.fenrimex.jingle.di.module.HomeModuleUnlockViewFactory;
import com.fenrimex.jingle.di.module.HomeModuleViewFactory;
import com.fenrimex.jingle.di.module.LogInterceptorFactory;
import com.fenrimex.jingle.di.LoginActModule;
import com.fenrimex.jingle.di.LoginModule;
import com.fenrimex.jingle.di.module.LoginModuleUserModelFactory;
import com.fenrimex.jingle.di.module.LoginModuleUserViewFactory;
import com.fenrimex.jingle.di.module.LoginModuleVerifyModelFactory;
import com.fenrimex.jingle.di.module.LoginModuleVerifyViewFactory;
import com.fenrimex.jingle.di.MainActModule;
import com.fenrimex.jingle.di.MainModule;
import com.fenrimex.jingle.di.module.MainModuleViewFactory;
import com.fenrimex.jingle.di.module.MineFragmentModule;
import com.fenrimex.jingle.di.MineModule;
import com.fenrimex.jingle.di.module.MineModuleModelFactory;
import com.fenrimex.jingle.di.module.MineModuleViewFactory;
import com.fenrimex.jingle.di.NetworkModule;
import com.fenrimex.jingle.di.module.NewsFragmentModule;
import com.fenrimex.jingle.di.module.NewsModule;
import com.fenrimex.jingle.di.module.NewsModuleModelFactory;
import com.fenrimex.jingle.di.module.NewsModuleViewFactory;
import com.fenrimex.jingle.di.module.OkHttpClientFactory;
import com.fenrimex.jingle.di.module.ParamsInterceptorFactory;
import com.fenrimex.jingle.di.module.PictureBookFragmentModule;
import com.fenrimex.jingle.di.module.PictureBookModule;
import com.fenrimex.jingle.di.module.PictureBookModuleModelFactory;
import com.fenrimex.jingle.di.module.PictureBookModuleViewFactory;
import com.fenrimex.jingle.di.ReadDetailActModule;
import com.fenrimex.jingle.di.ReadDetailModule;
import com.fenrimex.jingle.di.module.ReadDetailModuleLinkModelFactory;
import com.fenrimex.jingle.di.module.ReadDetailModuleLinkViewFactory;
import com.fenrimex.jingle.di.module.ReadDetailModuleModelFactory;
import com.fenrimex.jingle.di.module.ReadDetailModuleViewFactory;
import com.fenrimex.jingle.di.module.ReadMineFragmentModule;
import com.fenrimex.jingle.di.module.ReadMineModule;
import com.fenrimex.jingle.di.module.ReadMineModuleDetailModelFactory;
import com.fenrimex.jingle.di.module.ReadMineModuleDetailViewFactory;
import com.fenrimex.jingle.di.module.ReadMineModuleReadModelFactory;
import com.fenrimex.jingle.di.module.ReadMineModuleReadViewFactory;
import com.fenrimex.jingle.di.ReadMomentActModule;
import com.fenrimex.jingle.di.ReadMomentModule;
import com.fenrimex.jingle.di.module.ReadMomentModuleModelFactory;
import com.fenrimex.jingle.di.module.ReadMomentModuleViewFactory;
import com.fenrimex.jingle.di.module.ReadRecordFragmentModule;
import com.fenrimex.jingle.di.ReadRecordModule;
import com.fenrimex.jingle.di.module.ReadRecordModuleReadModelFactory;
import com.fenrimex.jingle.di.module.ReadRecordModuleReadViewFactory;
import com.fenrimex.jingle.di.module.ReadRecordModuleRecordModelFactory;
import com.fenrimex.jingle.di.module.ReadRecordModuleRecordViewFactory;
import com.fenrimex.jingle.di.module.ReadResourceFragmentModule;
import com.fenrimex.jingle.di.ReadResourceModule;
import com.fenrimex.jingle.di.module.ReadResourceModuleModelFactory;
import com.fenrimex.jingle.di.module.ReadResourceModuleViewFactory;
import com.fenrimex.jingle.di.ReadSearchActModule;
import com.fenrimex.jingle.di.ReadSearchModule;
import com.fenrimex.jingle.di.module.ReadSearchModuleModelFactory;
import com.fenrimex.jingle.di.module.ReadSearchModuleViewFactory;
import com.fenrimex.jingle.di.module.ReadVideoFragmentModule;
import com.fenrimex.jingle.di.module.ReadVideoModule;
import com.fenrimex.jingle.di.module.ReadVideoModuleModelFactory;
import com.fenrimex.jingle.di.module.ReadVideoModuleViewFactory;
import com.fenrimex.jingle.di.RegisterActModule;
import com.fenrimex.jingle.di.RegisterModule;
import com.fenrimex.jingle.di.module.RegisterModuleModelFactory;
import com.fenrimex.jingle.di.module.RegisterModuleViewFactory;
import com.fenrimex.jingle.di.RegisterPwdActModule;
import com.fenrimex.jingle.di.RegisterPwdModule;
import com.fenrimex.jingle.di.module.RegisterPwdModuleModelFactory;
import com.fenrimex.jingle.di.module.RegisterPwdModuleViewFactory;
import com.fenrimex.jingle.di.module.RetrofitFactory;
import com.fenrimex.jingle.di.ScheduleActModule;
import com.fenrimex.jingle.di.ScheduleClassActModule;
import com.fenrimex.jingle.di.ScheduleClassModule;
import com.fenrimex.jingle.di.module.ScheduleClassModuleModelFactory;
import com.fenrimex.jingle.di.module.ScheduleClassModuleViewFactory;
import com.fenrimex.jingle.di.ScheduleModule;
import com.fenrimex.jingle.di.module.ScheduleModuleModelFactory;
import com.fenrimex.jingle.di.module.ScheduleModuleViewFactory;
import com.fenrimex.jingle.di.SetPwdActModule;
import com.fenrimex.jingle.di.SetPwdModule;
import com.fenrimex.jingle.di.module.SetPwdModuleModelFactory;
import com.fenrimex.jingle.di.module.SetPwdModuleViewFactory;
import com.fenrimex.jingle.di.SplashActModule;
import com.fenrimex.jingle.di.module.StudentInfoDialogModule;
import com.fenrimex.jingle.di.module.StudentInfoModule;
import com.fenrimex.jingle.di.module.StudentInfoModuleModelFactory;
import com.fenrimex.jingle.di.module.StudentInfoModuleViewFactory;
import com.fenrimex.jingle.di.SubscribeActModule;
import com.fenrimex.jingle.di.module.SubscribeModule;
import com.fenrimex.jingle.di.module.SubscribeModuleCalendarListFactory;
import com.fenrimex.jingle.di.module.SubscribeModuleModelFactory;
import com.fenrimex.jingle.di.module.SubscribeModuleViewFactory;
import com.fenrimex.jingle.di.TreeActModule;
import com.fenrimex.jingle.di.module.TreeModule;
import com.fenrimex.jingle.di.module.TreeModuleModelFactory;
import com.fenrimex.jingle.di.module.TreeModuleViewFactory;
import com.fenrimex.jingle.di.UserInfoActModule;
import com.fenrimex.jingle.di.module.UserInfoModule;
import com.fenrimex.jingle.di.module.UserInfoModuleModelFactory;
import com.fenrimex.jingle.di.module.UserInfoModuleViewFactory;
import com.fenrimex.jingle.di.WebViewActModule;
import com.fenrimex.jingle.dialog.CourseActionDialog;
import com.fenrimex.jingle.dialog.CourseActionDialogInjector;
import com.fenrimex.jingle.model.BannerModel;
import com.fenrimex.jingle.model.CourseClassModel;
import com.fenrimex.jingle.model.CourseClassScheduleModel;
import com.fenrimex.jingle.model.CourseModel;
import com.fenrimex.jingle.model.CourseScheduleModel;
import com.fenrimex.jingle.model.CourseTreeModel;
import com.fenrimex.jingle.model.EvaluateModel;
import com.fenrimex.jingle.model.GoodsEvaluateModel;
import com.fenrimex.jingle.model.GoodsModel;
import com.fenrimex.jingle.model.GradeModel;
import com.fenrimex.jingle.model.LinkModel;
import com.fenrimex.jingle.model.NewsModel;
import com.fenrimex.jingle.model.ReadDetailModel;
import com.fenrimex.jingle.model.ReadModel;
import com.fenrimex.jingle.model.ReadRecordModel;
import com.fenrimex.jingle.model.ReadResourceModel;
import com.fenrimex.jingle.model.SubscribeModel;
import com.fenrimex.jingle.model.UserModel;
import com.fenrimex.jingle.model.VerifyCodeModel;
import com.fenrimex.jingle.net.ApiService;
import com.fenrimex.jingle.view.subscribe.SubscribeAct;
import com.fenrimex.jingle.view.subscribe.SubscribeActInjector;
import com.fenrimex.jingle.view.subscribe.SubscribeContract;
import com.fenrimex.jingle.view.subscribe.SubscribePresenterImpl;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger component that builds the per-screen subcomponents and hands the activity and
 * fragment injectors to the application.
 */
public final class DaggerAppComponent implements AppInitializer {
  /**
   * Copied from the builder in initialize. Splash, country-code and web-view injection read it
   * later to get the base loader for their presenter slot, because those three screens build no
   * presenter of their own.
   */
  private AppProvider appProvider;

  /**
   * Kept as a plain factory, not wrapped in DoubleCheck.provider. Each screen that needs the core
   * service wraps it in its own DoubleCheck.lazy, so any caching done here lasts for one Lazy in
   * one injected screen, not for the whole component.
   */
  private CoreServiceFactory coreServiceFactory;

  /**
   * Memoized in initialize. The first get builds the interceptor from the NetworkModule, and every
   * later get returns that same object, including the one the OkHttpClient factory makes.
   */
  private Provider<Interceptor> logInterceptorProvider;

  /**
   * The second interceptor handed to the OkHttpClient factory. It is memoized the same way, so the
   * single client is built with exactly one instance of each interceptor.
   */
  private Provider<Interceptor> paramsInterceptorProvider;

  /**
   * One client per component, built on its first get. The Retrofit factory makes that first get,
   * and the Retrofit factory is itself reached only through the first ApiService get.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Holds one Retrofit built over the memoized client. Within this class only the ApiService
   * factory asks for it.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * The dependency that every model built in this class takes. Each createXModel call does a
   * get(). Because of DoubleCheck, the very first get anywhere in the app builds the whole chain
   * (interceptors, client, Retrofit, service), and later gets return that same ApiService, so all
   * screens talk through one instance.
   */
  private Provider<ApiService> apiServiceProvider;

  /**
   * Used only by the two dialog subcomponents. Each wraps it in a fresh Lazy when it injects its
   * dialog through BaseDialogInjector.
   */
  private CoreHelperFactory coreHelperFactory;

  /**
   * Each builder provider from here to the end of the list is an anonymous Provider whose get
   * returns a brand-new, unseeded subcomponent builder. No builder state survives from one
   * injection of a screen class to the next. The activity providers feed activityInjectorMap and
   * the fragment ones feed fragmentInjectorMap.
   */
  private Provider<SplashActModule.SplashActSubcomponent.Builder> splashActBuilderProvider;

  /**
   * MainAct's subcomponent is the one case whose model comes from its module's provideModel. Every
   * other presenter-building screen constructs its model over ApiService.
   */
  private Provider<MainActModule.MainActSubcomponent.Builder> mainActBuilderProvider;

  /**
   * LoginAct is wired with two presenters, one for user operations and one for verification codes,
   * and each gets its own model object.
   */
  private Provider<LoginActModule.LoginActSubcomponent.Builder> loginActBuilderProvider;

  private Provider<FindPwdActModule.FindPwdActSubcomponent.Builder> findPwdActBuilderProvider;

  private Provider<SetPwdActModule.SetPwdActSubcomponent.Builder> setPwdActBuilderProvider;

  private Provider<RegisterActModule.RegisterActSubcomponent.Builder> registerActBuilderProvider;

  private Provider<RegisterPwdActModule.RegisterPwdActSubcomponent.Builder> registerPwdActBuilderProvider;

  private Provider<GradeActModule.GradeActSubcomponent.Builder> gradeActBuilderProvider;

  private Provider<CountryCodeActModule.CountryCodeActSubcomponent.Builder> countryCodeActBuilderProvider;

  private Provider<UserInfoActModule.UserInfoActSubcomponent.Builder> userInfoActBuilderProvider;

  private Provider<ScheduleActModule.ScheduleActSubcomponent.Builder> scheduleActBuilderProvider;

  private Provider<EvaluateActModule.EvaluateActSubcomponent.Builder> evaluateActBuilderProvider;

  private Provider<EvaluationActModule.EvaluationActSubcomponent.Builder> evaluationActBuilderProvider;

  private Provider<TreeActModule.TreeActSubcomponent.Builder> treeActBuilderProvider;

  /**
   * SubscribeAct receives more members than any other screen here: a presenter, two adapters, a
   * calendar list and a lazy core service.
   */
  private Provider<SubscribeActModule.SubscribeActSubcomponent.Builder> subscribeActBuilderProvider;

  private Provider<AnimationActModule.AnimationActSubcomponent.Builder> animationActBuilderProvider;

  private Provider<AnimationPlayActModule.AnimationPlayActSubcomponent.Builder> animationPlayActBuilderProvider;

  private Provider<FableActModule.FableActSubcomponent.Builder> fableActBuilderProvider;

  /**
   * FableDetailAct and HomeFragment are the only two screens given three presenters each.
   */
  private Provider<FableDetailActModule.FableDetailActSubcomponent.Builder> fableDetailActBuilderProvider;

  private Provider<FableEvaluateActModule.FableEvaluateActSubcomponent.Builder> fableEvaluateActBuilderProvider;

  /**
   * Like the splash and course-action-dialog builders, this subcomponent has no module to default.
   * Its builder stores nothing but the seeded screen.
   */
  private Provider<WebViewActModule.WebViewActSubcomponent.Builder> webViewActBuilderProvider;

  private Provider<ReadDetailActModule.ReadDetailActSubcomponent.Builder> readDetailActBuilderProvider;

  private Provider<ReadSearchActModule.ReadSearchActSubcomponent.Builder> readSearchActBuilderProvider;

  private Provider<ReadMomentActModule.ReadMomentActSubcomponent.Builder> readMomentActBuilderProvider;

  private Provider<CourseClassActModule.CourseClassActSubcomponent.Builder> courseClassActBuilderProvider;

  private Provider<ScheduleClassActModule.ScheduleClassActSubcomponent.Builder> scheduleClassActBuilderProvider;

  private Provider<HomeFragmentModule.HomeFragmentSubcomponent.Builder> homeFragmentBuilderProvider;

  /**
   * A dialog class keyed in the fragment map. Because the map's key type is Class<? extends
   * android.support.v4.app.Fragment>, StudentInfoDialog must extend the support Fragment for the
   * put in fragmentInjectorMap to compile. The same holds for CourseActionDialog.
   */
  private Provider<StudentInfoDialogModule.StudentInfoDialogSubcomponent.Builder> studentInfoDialogBuilderProvider;

  private Provider<MineFragmentModule.MineFragmentSubcomponent.Builder> mineFragmentBuilderProvider;

  private Provider<CourseLevelFragmentModule.CourseLevelFragmentSubcomponent.Builder> courseLevelFragmentBuilderProvider;

  private Provider<CourseActionDialogModule.CourseActionDialogSubcomponent.Builder> courseActionDialogBuilderProvider;

  private Provider<PictureBookFragmentModule.PictureBookFragmentSubcomponent.Builder> pictureBookFragmentBuilderProvider;

  private Provider<ReadMineFragmentModule.ReadMineFragmentSubcomponent.Builder> readMineFragmentBuilderProvider;

  private Provider<ReadResourceFragmentModule.ReadResourceFragmentSubcomponent.Builder> readResourceFragmentBuilderProvider;

  private Provider<ReadRecordFragmentModule.ReadRecordFragmentSubcomponent.Builder> readRecordFragmentBuilderProvider;

  private Provider<ReadVideoFragmentModule.ReadVideoFragmentSubcomponent.Builder> readVideoFragmentBuilderProvider;

  private Provider<NewsFragmentModule.NewsFragmentSubcomponent.Builder> newsFragmentBuilderProvider;

  /**
   * Private, so a component can only come from Builder.build. Build has already checked
   * appProvider and defaulted networkModule before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {

    // Every provider field is assigned once, here. Only this constructor calls initialize, so the
    // maps built later in activityInjectorMap and fragmentInjectorMap capture these exact provider
    // objects.
    initialize(builder);
  }

  /**
   * Each call returns an independent Builder, and components built from different builders share
   * no network chain.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Keys are exact activity classes. dagger-android's DispatchingAndroidInjector looks an instance
   * up by its runtime class, so an activity whose class is not listed here finds no factory, and
   * injecting it throws IllegalArgumentException.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      activityInjectorMap() {
    // The capacity hint 26 equals the number of put calls that follow. It only sizes the backing
    // map, so a wrong hint would not break lookups. The raw (Provider) casts are needed because
    // Java generics are invariant: a Provider of a screen's subcomponent Builder does not
    // type-check as a Provider of AndroidInjector.Factory without them.
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(26)
        .put(SplashAct.class, (Provider) splashActBuilderProvider)
        .put(MainAct.class, (Provider) mainActBuilderProvider)
        .put(LoginAct.class, (Provider) loginActBuilderProvider)
        .put(FindPwdAct.class, (Provider) findPwdActBuilderProvider)
        .put(SetPwdAct.class, (Provider) setPwdActBuilderProvider)
        .put(RegisterAct.class, (Provider) registerActBuilderProvider)
        .put(RegisterPwdAct.class, (Provider) registerPwdActBuilderProvider)
        .put(GradeAct.class, (Provider) gradeActBuilderProvider)
        .put(CountryCodeAct.class, (Provider) countryCodeActBuilderProvider)
        .put(UserInfoAct.class, (Provider) userInfoActBuilderProvider)
        .put(ScheduleAct.class, (Provider) scheduleActBuilderProvider)
        .put(EvaluateAct.class, (Provider) evaluateActBuilderProvider)
        .put(EvaluationAct.class, (Provider) evaluationActBuilderProvider)
        .put(TreeAct.class, (Provider) treeActBuilderProvider)
        .put(SubscribeAct.class, (Provider) subscribeActBuilderProvider)
        .put(AnimationAct.class, (Provider) animationActBuilderProvider)
        .put(AnimationPlayAct.class, (Provider) animationPlayActBuilderProvider)
        .put(FableAct.class, (Provider) fableActBuilderProvider)
        .put(FableDetailAct.class, (Provider) fableDetailActBuilderProvider)
        .put(FableEvaluateAct.class, (Provider) fableEvaluateActBuilderProvider)
        .put(WebViewAct.class, (Provider) webViewActBuilderProvider)
        .put(ReadDetailAct.class, (Provider) readDetailActBuilderProvider)
        .put(ReadSearchAct.class, (Provider) readSearchActBuilderProvider)
        .put(ReadMomentAct.class, (Provider) readMomentActBuilderProvider)
        .put(CourseClassAct.class, (Provider) courseClassActBuilderProvider)
        .put(ScheduleClassAct.class, (Provider) scheduleClassActBuilderProvider)
        .build();
  }

  /**
   * Builds a new map and a new dispatcher on every call. injectApp calls it once per init, so a
   * second init would give the app a second dispatcher over the same provider objects.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    // The dispatcher gets the factory provider for the instance's class, obtains a builder, seeds
    // and builds it through the library's create, and calls inject on the result.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectorMap());
  }

  /**
   * Keyed by support-library Fragment classes, so the fragment dispatcher only serves
   * android.support.v4.app.Fragment subclasses. That includes the two dialogs listed below.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
      fragmentInjectorMap() {
    // 11 is the exact count of entries put below: nine fragments and two dialogs.
    return MapBuilder
        .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
            newMapBuilder(11)
        .put(HomeFragment.class, (Provider) homeFragmentBuilderProvider)
        .put(StudentInfoDialog.class, (Provider) studentInfoDialogBuilderProvider)
        .put(MineFragment.class, (Provider) mineFragmentBuilderProvider)
        .put(CourseLevelFragment.class, (Provider) courseLevelFragmentBuilderProvider)
        .put(CourseActionDialog.class, (Provider) courseActionDialogBuilderProvider)
        .put(PictureBookFragment.class, (Provider) pictureBookFragmentBuilderProvider)
        .put(ReadMineFragment.class, (Provider) readMineFragmentBuilderProvider)
        .put(ReadResourceFragment.class, (Provider) readResourceFragmentBuilderProvider)
        .put(ReadRecordFragment.class, (Provider) readRecordFragmentBuilderProvider)
        .put(ReadVideoFragment.class, (Provider) readVideoFragmentBuilderProvider)
        .put(NewsFragment.class, (Provider) newsFragmentBuilderProvider)
        .build();
  }

  /**
   * Like activityInjector, each call builds a fresh map and dispatcher. Nothing is cached on the
   * component.
   */
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
  }

  /**
   * Only the network chain at the end depends on order. Each factory receives provider fields that
   * must already be set, so the interceptors come before the client, the client before Retrofit,
   * and Retrofit before ApiService. Reordering would hand a factory a null provider. The anonymous
   * builder providers read nothing from the builder argument.
   */
  private void initialize(final Builder builder) {
    this.splashActBuilderProvider =
        new Provider<SplashActModule.SplashActSubcomponent.Builder>() {
          @Override
          public SplashActModule.SplashActSubcomponent.Builder get() {
            // The subcomponent builders are inner classes, so this allocation captures the
            // enclosing component. That is how they later reach appProvider, apiServiceProvider
            // and the core factories. Each get yields a builder whose target is still null until
            // seedInstance runs.
            return new SplashActSubcomponentBuilder();
          }
        };
    this.mainActBuilderProvider =
        new Provider<MainActModule.MainActSubcomponent.Builder>() {
          @Override
          public MainActModule.MainActSubcomponent.Builder get() {
            return new MainActSubcomponentBuilder();
          }
        };
    this.loginActBuilderProvider =
        new Provider<LoginActModule.LoginActSubcomponent.Builder>() {
          @Override
          public LoginActModule.LoginActSubcomponent.Builder get() {
            return new LoginActSubcomponentBuilder();
          }
        };
    this.findPwdActBuilderProvider =
        new Provider<FindPwdActModule.FindPwdActSubcomponent.Builder>() {
          @Override
          public FindPwdActModule.FindPwdActSubcomponent.Builder get() {
            return new FindPwdActSubcomponentBuilder();
          }
        };
    this.setPwdActBuilderProvider =
        new Provider<SetPwdActModule.SetPwdActSubcomponent.Builder>() {
          @Override
          public SetPwdActModule.SetPwdActSubcomponent.Builder get() {
            return new SetPwdActSubcomponentBuilder();
          }
        };
    this.registerActBuilderProvider =
        new Provider<RegisterActModule.RegisterActSubcomponent.Builder>() {
          @Override
          public RegisterActModule.RegisterActSubcomponent.Builder get() {
            return new RegisterActSubcomponentBuilder();
          }
        };
    this.registerPwdActBuilderProvider =
        new Provider<RegisterPwdActModule.RegisterPwdActSubcomponent.Builder>() {
          @Override
          public RegisterPwdActModule.RegisterPwdActSubcomponent.Builder get() {
            return new RegisterPwdActSubcomponentBuilder();
          }
        };
    this.gradeActBuilderProvider =
        new Provider<GradeActModule.GradeActSubcomponent.Builder>() {
          @Override
          public GradeActModule.GradeActSubcomponent.Builder get() {
            return new GradeActSubcomponentBuilder();
          }
        };
    this.countryCodeActBuilderProvider =
        new Provider<CountryCodeActModule.CountryCodeActSubcomponent.Builder>() {
          @Override
          public CountryCodeActModule.CountryCodeActSubcomponent.Builder get() {
            return new CountryCodeActSubcomponentBuilder();
          }
        };
    this.userInfoActBuilderProvider =
        new Provider<UserInfoActModule.UserInfoActSubcomponent.Builder>() {
          @Override
          public UserInfoActModule.UserInfoActSubcomponent.Builder get() {
            return new UserInfoActSubcomponentBuilder();
          }
        };
    this.scheduleActBuilderProvider =
        new Provider<ScheduleActModule.ScheduleActSubcomponent.Builder>() {
          @Override
          public ScheduleActModule.ScheduleActSubcomponent.Builder get() {
            return new ScheduleActSubcomponentBuilder();
          }
        };
    this.evaluateActBuilderProvider =
        new Provider<EvaluateActModule.EvaluateActSubcomponent.Builder>() {
          @Override
          public EvaluateActModule.EvaluateActSubcomponent.Builder get() {
            return new EvaluateActSubcomponentBuilder();
          }
        };
    this.evaluationActBuilderProvider =
        new Provider<EvaluationActModule.EvaluationActSubcomponent.Builder>() {
          @Override
          public EvaluationActModule.EvaluationActSubcomponent.Builder get() {
            return new EvaluationActSubcomponentBuilder();
          }
        };
    this.treeActBuilderProvider =
        new Provider<TreeActModule.TreeActSubcomponent.Builder>() {
          @Override
          public TreeActModule.TreeActSubcomponent.Builder get() {
            return new TreeActSubcomponentBuilder();
          }
        };
    this.subscribeActBuilderProvider =
        new Provider<SubscribeActModule.SubscribeActSubcomponent.Builder>() {
          @Override
          public SubscribeActModule.SubscribeActSubcomponent.Builder get() {
            return new SubscribeActSubcomponentBuilder();
          }
        };
    this.animationActBuilderProvider =
        new Provider<AnimationActModule.AnimationActSubcomponent.Builder>() {
          @Override
          public AnimationActModule.AnimationActSubcomponent.Builder get() {
            return new AnimationActSubcomponentBuilder();
          }
        };
    this.animationPlayActBuilderProvider =
        new Provider<AnimationPlayActModule.AnimationPlayActSubcomponent.Builder>() {
          @Override
          public AnimationPlayActModule.AnimationPlayActSubcomponent.Builder get() {
            return new AnimationPlayActSubcomponentBuilder();
          }
        };
    this.fableActBuilderProvider =
        new Provider<FableActModule.FableActSubcomponent.Builder>() {
          @Override
          public FableActModule.FableActSubcomponent.Builder get() {
            return new FableActSubcomponentBuilder();
          }
        };
    this.fableDetailActBuilderProvider =
        new Provider<FableDetailActModule.FableDetailActSubcomponent.Builder>() {
          @Override
          public FableDetailActModule.FableDetailActSubcomponent.Builder get() {
            return new FableDetailActSubcomponentBuilder();
          }
        };
    this.fableEvaluateActBuilderProvider =
        new Provider<FableEvaluateActModule.FableEvaluateActSubcomponent.Builder>() {
          @Override
          public FableEvaluateActModule.FableEvaluateActSubcomponent.Builder get() {
            return new FableEvaluateActSubcomponentBuilder();
          }
        };
    this.webViewActBuilderProvider =
        new Provider<WebViewActModule.WebViewActSubcomponent.Builder>() {
          @Override
          public WebViewActModule.WebViewActSubcomponent.Builder get() {
            return new WebViewActSubcomponentBuilder();
          }
        };
    this.readDetailActBuilderProvider =
        new Provider<ReadDetailActModule.ReadDetailActSubcomponent.Builder>() {
          @Override
          public ReadDetailActModule.ReadDetailActSubcomponent.Builder get() {
            return new ReadDetailActSubcomponentBuilder();
          }
        };
    this.readSearchActBuilderProvider =
        new Provider<ReadSearchActModule.ReadSearchActSubcomponent.Builder>() {
          @Override
          public ReadSearchActModule.ReadSearchActSubcomponent.Builder get() {
            return new ReadSearchActSubcomponentBuilder();
          }
        };
    this.readMomentActBuilderProvider =
        new Provider<ReadMomentActModule.ReadMomentActSubcomponent.Builder>() {
          @Override
          public ReadMomentActModule.ReadMomentActSubcomponent.Builder get() {
            return new ReadMomentActSubcomponentBuilder();
          }
        };
    this.courseClassActBuilderProvider =
        new Provider<CourseClassActModule.CourseClassActSubcomponent.Builder>() {
          @Override
          public CourseClassActModule.CourseClassActSubcomponent.Builder get() {
            return new CourseClassActSubcomponentBuilder();
          }
        };
    this.scheduleClassActBuilderProvider =
        new Provider<ScheduleClassActModule.ScheduleClassActSubcomponent.Builder>() {
          @Override
          public ScheduleClassActModule.ScheduleClassActSubcomponent.Builder get() {
            return new ScheduleClassActSubcomponentBuilder();
          }
        };
    // The first of the fragment-side providers. Everything assigned from here to
    // newsFragmentBuilderProvider is placed in fragmentInjectorMap rather than the activity map.
    this.homeFragmentBuilderProvider =
        new Provider<HomeFragmentModule.HomeFragmentSubcomponent.Builder>() {
          @Override
          public HomeFragmentModule.HomeFragmentSubcomponent.Builder get() {
            return new HomeFragmentSubcomponentBuilder();
          }
        };
    this.studentInfoDialogBuilderProvider =
        new Provider<StudentInfoDialogModule.StudentInfoDialogSubcomponent.Builder>() {
          @Override
          public StudentInfoDialogModule.StudentInfoDialogSubcomponent.Builder get() {
            return new StudentInfoDialogSubcomponentBuilder();
          }
        };
    this.mineFragmentBuilderProvider =
        new Provider<MineFragmentModule.MineFragmentSubcomponent.Builder>() {
          @Override
          public MineFragmentModule.MineFragmentSubcomponent.Builder get() {
            return new MineFragmentSubcomponentBuilder();
          }
        };
    this.courseLevelFragmentBuilderProvider =
        new Provider<CourseLevelFragmentModule.CourseLevelFragmentSubcomponent.Builder>() {
          @Override
          public CourseLevelFragmentModule.CourseLevelFragmentSubcomponent.Builder get() {
            return new CourseLevelFragmentSubcomponentBuilder();
          }
        };
    this.courseActionDialogBuilderProvider =
        new Provider<CourseActionDialogModule.CourseActionDialogSubcomponent.Builder>() {
          @Override
          public CourseActionDialogModule.CourseActionDialogSubcomponent.Builder get() {
            return new CourseActionDialogSubcomponentBuilder();
          }
        };
    this.pictureBookFragmentBuilderProvider =
        new Provider<PictureBookFragmentModule.PictureBookFragmentSubcomponent.Builder>() {
          @Override
          public PictureBookFragmentModule.PictureBookFragmentSubcomponent.Builder get() {
            return new PictureBookFragmentSubcomponentBuilder();
          }
        };
    this.readMineFragmentBuilderProvider =
        new Provider<ReadMineFragmentModule.ReadMineFragmentSubcomponent.Builder>() {
          @Override
          public ReadMineFragmentModule.ReadMineFragmentSubcomponent.Builder get() {
            return new ReadMineFragmentSubcomponentBuilder();
          }
        };
    this.readResourceFragmentBuilderProvider =
        new Provider<ReadResourceFragmentModule.ReadResourceFragmentSubcomponent.Builder>() {
          @Override
          public ReadResourceFragmentModule.ReadResourceFragmentSubcomponent.Builder get() {
            return new ReadResourceFragmentSubcomponentBuilder();
          }
        };
    this.readRecordFragmentBuilderProvider =
        new Provider<ReadRecordFragmentModule.ReadRecordFragmentSubcomponent.Builder>() {
          @Override
          public ReadRecordFragmentModule.ReadRecordFragmentSubcomponent.Builder get() {
            return new ReadRecordFragmentSubcomponentBuilder();
          }
        };
    this.readVideoFragmentBuilderProvider =
        new Provider<ReadVideoFragmentModule.ReadVideoFragmentSubcomponent.Builder>() {
          @Override
          public ReadVideoFragmentModule.ReadVideoFragmentSubcomponent.Builder get() {
            return new ReadVideoFragmentSubcomponentBuilder();
          }
        };
    this.newsFragmentBuilderProvider =
        new Provider<NewsFragmentModule.NewsFragmentSubcomponent.Builder>() {
          @Override
          public NewsFragmentModule.NewsFragmentSubcomponent.Builder get() {
            return new NewsFragmentSubcomponentBuilder();
          }
        };
    // Only the reference is stored. Subcomponents dereference this.appProvider at injection time
    // to call getBaseLoader.
    this.appProvider = builder.appProvider;
    // Created over the same AppProvider as the field above but not memoized. The DoubleCheck.lazy
    // at each use site is the only caching applied.
    this.coreServiceFactory = CoreServiceFactory.create(builder.appProvider);
    // DoubleCheck.provider turns the factory into a thread-safe, create-once provider. Nothing is
    // built now; the interceptor comes into being on the first get. The four bindings that follow
    // use the same wrapping.
    this.logInterceptorProvider =
        DoubleCheck.provider(LogInterceptorFactory.create(builder.networkModule));
    this.paramsInterceptorProvider =
        DoubleCheck.provider(ParamsInterceptorFactory.create(builder.networkModule));
    // Receives the two memoized interceptor providers assigned just above, which is why those
    // lines must come first. No client is built at this point.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(
                builder.networkModule, logInterceptorProvider, paramsInterceptorProvider));
    // Depends on the memoized client provider, so however many times Retrofit is requested, only
    // one OkHttpClient is built.
    this.retrofitProvider =
        DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, okHttpClientProvider));
    // The end of the chain. Its first get pulls Retrofit, which pulls the client, which pulls both
    // interceptors, and each of those is cached after its first creation.
    this.apiServiceProvider =
        DoubleCheck.provider(ApiServiceFactory.create(builder.networkModule, retrofitProvider));
    // Like coreServiceFactory, left unmemoized here. Only the StudentInfoDialog and
    // CourseActionDialog injections use it, each through its own Lazy.
    this.coreHelperFactory = CoreHelperFactory.create(builder.appProvider);
  }

  /**
   * The only operation the AppInitializer interface exposes. It hands both dispatchers to the
   * BaseApp and keeps no reference to the app afterwards.
   */
  @Override
  public void init(BaseApp app) {
    injectApp(app);
  }

  /**
   * Sets the activity dispatcher first and the fragment dispatcher second. The two calls are
   * independent of each other. The app comes back unchanged, and init ignores the return value.
   */
  private BaseApp injectApp(BaseApp app) {
    BaseAppInjector.injectActivityInjector(app, activityInjector());
    BaseAppInjector.injectFragmentInjector(app, fragmentInjector());
    return app;
  }

  /**
   * Collects the one required input, the AppProvider, before the component exists. This builder
   * has no method that sets networkModule, so build always fills it in.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private AppProvider appProvider;

    private Builder() {}

    /**
     * Returns the interface type, keeping the concrete component private to callers.
     * DaggerAppComponent.builder().build() without appProvider throws IllegalStateException. A
     * second build on the same Builder finds networkModule already non-null and reuses it, yet
     * each component gets its own memoized client and ApiService.
     */
    public AppInitializer build() {
      if (appProvider == null) {
        throw new IllegalStateException(AppProvider.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        // The default NetworkModule is the source for every interceptor, client, Retrofit and
        // ApiService binding in initialize.
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null right away with a NullPointerException from Preconditions.checkNotNull instead
     * of waiting for build. A later call replaces the earlier value.
     */
    public Builder appProvider(AppProvider appProvider) {
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }
  }

  /**
   * The splash builder needs no module, so it keeps only the seeded activity, which build insists
   * on.
   */
  private final class SplashActSubcomponentBuilder
      extends SplashActModule.SplashActSubcomponent.Builder {
    private SplashAct target;

    @Override
    public SplashActModule.SplashActSubcomponent build() {
      // Only reached when build is called directly without seeding. dagger-android's
      // AndroidInjector.Builder.create calls seedInstance before build, and seedInstance already
      // rejects null.
      if (target == null) {
        throw new IllegalStateException(SplashAct.class.getCanonicalName() + " must be set");
      }
      return new SplashActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashAct instance) {
      // Throws NullPointerException for a null activity, so after this method returns, target is
      // non-null.
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no state. The constructor ignores the builder because every dependency comes from the
   * enclosing component.
   */
  private final class SplashActSubcomponentImpl
      implements SplashActModule.SplashActSubcomponent {
    private SplashActSubcomponentImpl(SplashActSubcomponentBuilder builder) {}

    @Override
    public void inject(SplashAct instance) {
      injectMembers(instance);
    }

    /**
     * The presenter slot gets the app-wide base loader from AppProvider, not a screen-specific
     * presenter. The core service arrives as a Lazy, so the factory is first consulted when
     * SplashAct calls get, and that Lazy then returns the same object.
     */
    private SplashAct injectMembers(SplashAct instance) {
      BaseActInjector.injectPresenter(instance, appProvider.getBaseLoader());
      // Each injection makes a new Lazy, so two SplashAct instances resolve the core service
      // separately through the factory.
      SplashActInjector.injectCoreService(instance, DoubleCheck.lazy(coreServiceFactory));
      return instance;
    }
  }

  /**
   * No method of this builder sets module, so build always creates a new MainModule. The null
   * check exists only as the defaulting step.
   */
  private final class MainActSubcomponentBuilder
      extends MainActModule.MainActSubcomponent.Builder {
    private MainModule module;

    private MainAct target;

    @Override
    public MainActModule.MainActSubcomponent build() {
      if (module == null) {
        this.module = new MainModule();
      }
      // Module defaulting runs before this check, so a failed build still allocates a MainModule;
      // the builder is simply dropped afterwards.
      if (target == null) {
        throw new IllegalStateException(MainAct.class.getCanonicalName() + " must be set");
      }
      return new MainActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Copies module and target out of the builder in its constructor, so the builder is not
   * referenced after build returns.
   */
  private final class MainActSubcomponentImpl
      implements MainActModule.MainActSubcomponent {
    private MainModule module;

    private MainAct target;

    private MainActSubcomponentImpl(MainActSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The view comes from the seeded target, not from the instance later passed to inject. On
     * dagger-android's create path both are the same MainAct.
     */
    private MainContract.View provideView() {
      return MainModuleViewFactory.proxyProvideView(module, target);
    }

    /**
     * Unlike the other presenter-building screens, the model comes straight from
     * module.provideModel() with no ApiService argument and no model factory. A new MainPresenter
     * is built on each call.
     */
    private MainPresenter createPresenter() {
      return new MainPresenter(provideView(), module.provideModel());
    }

    private void initialize(MainActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(MainAct instance) {
      injectMembers(instance);
    }

    /**
     * Only the base presenter slot is filled, through BaseActInjector, so MainAct receives nothing
     * else from this component.
     */
    private MainAct injectMembers(MainAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  /**
   * Same pattern as the main builder: LoginModule is defaulted, and the seeded LoginAct is
   * mandatory.
   */
  private final class LoginActSubcomponentBuilder
      extends LoginActModule.LoginActSubcomponent.Builder {
    private LoginModule module;

    private LoginAct target;

    @Override
    public LoginActModule.LoginActSubcomponent build() {
      if (module == null) {
        this.module = new LoginModule();
      }
      if (target == null) {
        throw new IllegalStateException(LoginAct.class.getCanonicalName() + " must be set");
      }
      return new LoginActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builds two independent view-model-presenter triples over the same LoginAct, one for user
   * operations and one for verification codes. Each has its own model object, but both models wrap
   * the component's single ApiService.
   */
  private final class LoginActSubcomponentImpl
      implements LoginActModule.LoginActSubcomponent {
    private LoginModule module;

    private LoginAct target;

    private LoginActSubcomponentImpl(LoginActSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The same target is passed to both the user and the verify view factories, so LoginAct serves
     * as the view for both contracts.
     */
    private UserContract.View provideUserView() {
      return LoginModuleUserViewFactory.proxyProvideView(module, target);
    }

    /**
     * A new UserModel on every call. apiServiceProvider.get() returns the memoized ApiService, and
     * builds it if this is the first request in the app.
     */
    private UserModel createUserModel() {
      return new UserModel(apiServiceProvider.get());
    }

    /**
     * Passes the freshly built UserModel through LoginModule's model factory. The presenter
     * receives that factory's result, typed as UserContract.Model.
     */
    private UserContract.Model provideUserModel() {
      return LoginModuleUserModelFactory.proxyProvideModel(module, createUserModel());
    }

    /**
     * Java evaluates constructor arguments left to right, so the view is obtained before the model
     * is built.
     */
    private UserPresenter createUserPresenter() {
      return new UserPresenter(provideUserView(), provideUserModel());
    }

    private VerifyContract.View provideVerifyView() {
      return LoginModuleVerifyViewFactory.proxyProvideView(module, target);
    }

    private VerifyCodeModel createVerifyModel() {
      return new VerifyCodeModel(apiServiceProvider.get());
    }

    private VerifyContract.Model provideVerifyModel() {
      return LoginModuleVerifyModelFactory.proxyProvideModel(module, createVerifyModel());
    }

    /**
     * VerifyCodePresenter is the same class FindPwdAct and RegisterAct receive. Each screen gets
     * its own instance over its own VerifyCodeModel.
     */
    private VerifyCodePresenter createVerifyPresenter() {
      return new VerifyCodePresenter(provideVerifyView(), provideVerifyModel());
    }

    private void initialize(LoginActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(LoginAct instance) {
      injectMembers(instance);
    }

    /**
     * The user presenter, not the verify one, goes into the base presenter slot through
     * BaseActInjector. The verify presenter is set through LoginActInjector into LoginAct's own
     * field.
     */
    private LoginAct injectMembers(LoginAct instance) {
      BaseActInjector.injectPresenter(instance, createUserPresenter());
      LoginActInjector.injectVerifyPresenter(instance, createVerifyPresenter());
      return instance;
    }
  }

  private final class FindPwdActSubcomponentBuilder
      extends FindPwdActModule.FindPwdActSubcomponent.Builder {
    private FindPwdModule module;

    private FindPwdAct target;

    @Override
    public FindPwdActModule.FindPwdActSubcomponent build() {
      if (module == null) {
        this.module = new FindPwdModule();
      }
      if (target == null) {
        throw new IllegalStateException(FindPwdAct.class.getCanonicalName() + " must be set");
      }
      return new FindPwdActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FindPwdAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Password recovery reuses the verify-code contract, model and presenter, routed through
   * FindPwdModule's factories. It has one presenter and no extra members.
   */
  private final class FindPwdActSubcomponentImpl
      implements FindPwdActModule.FindPwdActSubcomponent {
    private FindPwdModule module;

    private FindPwdAct target;

    private FindPwdActSubcomponentImpl(FindPwdActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private VerifyContract.View provideView() {
      return FindPwdModuleViewFactory.proxyProvideView(module, target);
    }

    /**
     * FindPwdAct's VerifyCodeModel is distinct from any other screen's, but like them it shares
     * the memoized ApiService.
     */
    private VerifyCodeModel createVerifyModel() {
      return new VerifyCodeModel(apiServiceProvider.get());
    }

    private VerifyContract.Model provideModel() {
      return FindPwdModuleModelFactory.proxyProvideModel(module, createVerifyModel());
    }

    private VerifyCodePresenter createPresenter() {
      return new VerifyCodePresenter(provideView(), provideModel());
    }

    private void initialize(FindPwdActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(FindPwdAct instance) {
      injectMembers(instance);
    }

    /**
     * Only the base slot is filled. The presenter is created at this moment, so each injection of
     * FindPwdAct gets a new VerifyCodePresenter.
     */
    private FindPwdAct injectMembers(FindPwdAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class SetPwdActSubcomponentBuilder
      extends SetPwdActModule.SetPwdActSubcomponent.Builder {
    private SetPwdModule module;

    private SetPwdAct target;

    @Override
    public SetPwdActModule.SetPwdActSubcomponent build() {
      if (module == null) {
        this.module = new SetPwdModule();
      }
      if (target == null) {
        throw new IllegalStateException(SetPwdAct.class.getCanonicalName() + " must be set");
      }
      return new SetPwdActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SetPwdAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Setting a password is wired to the user contract, not the verify one, with a new UserModel per
   * injection passed through SetPwdModule's model factory.
   */
  private final class SetPwdActSubcomponentImpl
      implements SetPwdActModule.SetPwdActSubcomponent {
    private SetPwdModule module;

    private SetPwdAct target;

    private SetPwdActSubcomponentImpl(SetPwdActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private UserContract.View provideView() {
      return SetPwdModuleViewFactory.proxyProvideView(module, target);
    }

    private UserModel createUserModel() {
      return new UserModel(apiServiceProvider.get());
    }

    private UserContract.Model provideModel() {
      return SetPwdModuleModelFactory.proxyProvideModel(module, createUserModel());
    }

    private UserPresenter createPresenter() {
      return new UserPresenter(provideView(), provideModel());
    }

    private void initialize(SetPwdActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(SetPwdAct instance) {
      injectMembers(instance);
    }

    /**
     * As with FindPwdAct, the single presenter fills the base slot and nothing else is injected.
     */
    private SetPwdAct injectMembers(SetPwdAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class RegisterActSubcomponentBuilder
      extends RegisterActModule.RegisterActSubcomponent.Builder {
    private RegisterModule module;

    private RegisterAct target;

    @Override
    public RegisterActModule.RegisterActSubcomponent build() {
      if (module == null) {
        this.module = new RegisterModule();
      }
      if (target == null) {
        throw new IllegalStateException(RegisterAct.class.getCanonicalName() + " must be set");
      }
      return new RegisterActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegisterAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The first registration screen uses the verify-code presenter. The password step,
   * RegisterPwdAct, uses the user presenter instead.
   */
  private final class RegisterActSubcomponentImpl
      implements RegisterActModule.RegisterActSubcomponent {
    private RegisterModule module;

    private RegisterAct target;

    private RegisterActSubcomponentImpl(RegisterActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private VerifyContract.View provideView() {
      return RegisterModuleViewFactory.proxyProvideView(module, target);
    }

    private VerifyCodeModel createVerifyModel() {
      // A new VerifyCodeModel over the shared ApiService. RegisterModule's model factory then
      // decides what reaches the presenter.
      return new VerifyCodeModel(apiServiceProvider.get());
    }

    private VerifyContract.Model provideModel() {
      return RegisterModuleModelFactory.proxyProvideModel(module, createVerifyModel());
    }

    private VerifyCodePresenter createPresenter() {
      return new VerifyCodePresenter(provideView(), provideModel());
    }

    private void initialize(RegisterActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(RegisterAct instance) {
      injectMembers(instance);
    }

    private RegisterAct injectMembers(RegisterAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class RegisterPwdActSubcomponentBuilder
      extends RegisterPwdActModule.RegisterPwdActSubcomponent.Builder {
    private RegisterPwdModule module;

    private RegisterPwdAct target;

    @Override
    public RegisterPwdActModule.RegisterPwdActSubcomponent build() {
      if (module == null) {
        this.module = new RegisterPwdModule();
      }
      if (target == null) {
        throw new IllegalStateException(RegisterPwdAct.class.getCanonicalName() + " must be set");
      }
      return new RegisterPwdActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegisterPwdAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The registration password step pairs the user contract with RegisterPwdModule's factories,
   * giving the same presenter class as SetPwdAct but a separate instance and model.
   */
  private final class RegisterPwdActSubcomponentImpl
      implements RegisterPwdActModule.RegisterPwdActSubcomponent {
    private RegisterPwdModule module;

    private RegisterPwdAct target;

    private RegisterPwdActSubcomponentImpl(RegisterPwdActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private UserContract.View provideView() {
      return RegisterPwdModuleViewFactory.proxyProvideView(module, target);
    }

    private UserModel createUserModel() {
      return new UserModel(apiServiceProvider.get());
    }

    private UserContract.Model provideModel() {
      return RegisterPwdModuleModelFactory.proxyProvideModel(module, createUserModel());
    }

    private UserPresenter createPresenter() {
      return new UserPresenter(provideView(), provideModel());
    }

    private void initialize(RegisterPwdActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(RegisterPwdAct instance) {
      injectMembers(instance);
    }

    /**
     * Only the base presenter slot is filled for this screen.
     */
    private RegisterPwdAct injectMembers(RegisterPwdAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class GradeActSubcomponentBuilder
      extends GradeActModule.GradeActSubcomponent.Builder {
    private GradeModule module;

    private GradeAct target;

    @Override
    public GradeActModule.GradeActSubcomponent build() {
      if (module == null) {
        this.module = new GradeModule();
      }
      if (target == null) {
        throw new IllegalStateException(GradeAct.class.getCanonicalName() + " must be set");
      }
      return new GradeActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GradeAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The grade screen: a GradeModel over ApiService goes through GradeModule's model factory into a
   * GradePresenter whose view is the seeded GradeAct.
   */
  private final class GradeActSubcomponentImpl
      implements GradeActModule.GradeActSubcomponent {
    private GradeModule module;

    private GradeAct target;

    private GradeActSubcomponentImpl(GradeActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private GradeContract.View provideView() {
      return GradeModuleViewFactory.proxyProvideView(module, target);
    }

    private GradeModel createGradeModel() {
      return new GradeModel(apiServiceProvider.get());
    }

    private GradeContract.Model provideModel() {
      return GradeModuleModelFactory.proxyProvideModel(module, createGradeModel());
    }

    private GradePresenter createPresenter() {
      return new GradePresenter(provideView(), provideModel());
    }

    private void initialize(GradeActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(GradeAct instance) {
      injectMembers(instance);
    }

    /**
     * A single presenter, created anew each time GradeAct is injected.
     */
    private GradeAct injectMembers(GradeAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  /**
   * Defaults CountryCodeModule. This module is the only input this screen's injection draws on
   * besides the base loader.
   */
  private final class CountryCodeActSubcomponentBuilder
      extends CountryCodeActModule.CountryCodeActSubcomponent.Builder {
    private CountryCodeModule module;

    private CountryCodeAct target;

    @Override
    public CountryCodeActModule.CountryCodeActSubcomponent build() {
      if (module == null) {
        this.module = new CountryCodeModule();
      }
      if (target == null) {
        throw new IllegalStateException(CountryCodeAct.class.getCanonicalName() + " must be set");
      }
      return new CountryCodeActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CountryCodeAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Keeps only the module. This subcomponent calls no view factory, because the code map is the
   * one screen-specific value it builds.
   */
  private final class CountryCodeActSubcomponentImpl
      implements CountryCodeActModule.CountryCodeActSubcomponent {
    private CountryCodeModule module;

    private CountryCodeActSubcomponentImpl(CountryCodeActSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Computed fresh on each injection: the module's code list is produced first, then handed to
     * the code-map factory. The result is a TreeMap, so its keys iterate in ascending String order
     * whatever the order of that list.
     */
    private TreeMap<String, List<String>> createCodeMap() {
      return CountryCodeModuleCodeMapFactory.proxyProvideCodeMap(
          module, CountryCodeModuleCodesFactory.proxyProvideCodes(module));
    }

    private void initialize(CountryCodeActSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(CountryCodeAct instance) {
      injectMembers(instance);
    }

    /**
     * The presenter slot gets the AppProvider base loader, as for the splash and web-view screens.
     * Only the code map is specific to this activity.
     */
    private CountryCodeAct injectMembers(CountryCodeAct instance) {
      BaseActInjector.injectPresenter(instance, appProvider.getBaseLoader());
      CountryCodeActInjector.injectCodeMap(instance, createCodeMap());
      return instance;
    }
  }

  private final class UserInfoActSubcomponentBuilder
      extends UserInfoActModule.UserInfoActSubcomponent.Builder {
    private UserInfoModule module;

    private UserInfoAct target;

    @Override
    public UserInfoActModule.UserInfoActSubcomponent build() {
      if (module == null) {
        this.module = new UserInfoModule();
      }
      if (target == null) {
        throw new IllegalStateException(UserInfoAct.class.getCanonicalName() + " must be set");
      }
      return new UserInfoActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UserInfoAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The user-info screen: a user-contract presenter plus a lazy core service.
   */
  private final class UserInfoActSubcomponentImpl
      implements UserInfoActModule.UserInfoActSubcomponent {
    private UserInfoModule module;

    private UserInfoAct target;

    private UserInfoActSubcomponentImpl(UserInfoActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private UserContract.View provideView() {
      return UserInfoModuleViewFactory.proxyProvideView(module, target);
    }

    private UserModel createUserModel() {
      return new UserModel(apiServiceProvider.get());
    }

    private UserContract.Model provideModel() {
      return UserInfoModuleModelFactory.proxyProvideModel(module, createUserModel());
    }

    private UserPresenter createPresenter() {
      return new UserPresenter(provideView(), provideModel());
    }

    private void initialize(UserInfoActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(UserInfoAct instance) {
      injectMembers(instance);
    }

    /**
     * The core service is injected as a Lazy, so the factory is not asked until UserInfoAct first
     * calls get, and later gets on that Lazy return the same object.
     */
    private UserInfoAct injectMembers(UserInfoAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      UserInfoActInjector.injectCoreService(instance, DoubleCheck.lazy(coreServiceFactory));
      return instance;
    }
  }

  private final class ScheduleActSubcomponentBuilder
      extends ScheduleActModule.ScheduleActSubcomponent.Builder {
    private ScheduleModule module;

    private ScheduleAct target;

    @Override
    public ScheduleActModule.ScheduleActSubcomponent build() {
      if (module == null) {
        this.module = new ScheduleModule();
      }
      if (target == null) {
        throw new IllegalStateException(ScheduleAct.class.getCanonicalName() + " must be set");
      }
      return new ScheduleActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ScheduleAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The course schedule screen. Besides its presenter it receives a new CourseAdapter, not the
   * CourseScheduleAdapter that goes to ScheduleClassAct, and a lazy core service.
   */
  private final class ScheduleActSubcomponentImpl
      implements ScheduleActModule.ScheduleActSubcomponent {
    private ScheduleModule module;

    private ScheduleAct target;

    private ScheduleActSubcomponentImpl(ScheduleActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private CourseScheduleContract.View provideView() {
      return ScheduleModuleViewFactory.proxyProvideView(module, target);
    }

    /**
     * CourseScheduleModel is built per injection over the shared ApiService, then passed through
     * ScheduleModule's model factory.
     */
    private CourseScheduleModel createCourseScheduleModel() {
      return new CourseScheduleModel(apiServiceProvider.get());
    }

    private CourseScheduleContract.Model provideModel() {
      return ScheduleModuleModelFactory.proxyProvideModel(module, createCourseScheduleModel());
    }

    private CourseSchedulePresenter createPresenter() {
      return new CourseSchedulePresenter(provideView(), provideModel());
    }

    private void initialize(ScheduleActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(ScheduleAct instance) {
      injectMembers(instance);
    }

    /**
     * Members are set in this order: presenter, adapter, lazy core service. The adapter is a new
     * object each time, so no list state is shared between two ScheduleAct instances.
     */
    private ScheduleAct injectMembers(ScheduleAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      ScheduleActInjector.injectAdapter(instance, new CourseAdapter());
      ScheduleActInjector.injectCoreService(instance, DoubleCheck.lazy(coreServiceFactory));
      return instance;
    }
  }

  private final class EvaluateActSubcomponentBuilder
      extends EvaluateActModule.EvaluateActSubcomponent.Builder {
    private EvaluateModule module;

    private EvaluateAct target;

    @Override
    public EvaluateActModule.EvaluateActSubcomponent build() {
      if (module == null) {
        this.module = new EvaluateModule();
      }
      if (target == null) {
        throw new IllegalStateException(EvaluateAct.class.getCanonicalName() + " must be set");
      }
      return new EvaluateActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EvaluateAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * EvaluateAct's graph: EvaluateModel over ApiService, EvaluateModule's factories, and an
   * EvaluatePresenter in the base slot.
   */
  private final class EvaluateActSubcomponentImpl
      implements EvaluateActModule.EvaluateActSubcomponent {
    private EvaluateModule module;

    private EvaluateAct target;

    private EvaluateActSubcomponentImpl(EvaluateActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private EvaluateContract.View provideView() {
      return EvaluateModuleViewFactory.proxyProvideView(module, target);
    }

    private EvaluateModel createEvaluateModel() {
      return new EvaluateModel(apiServiceProvider.get());
    }

    private EvaluateContract.Model provideModel() {
      return EvaluateModuleModelFactory.proxyProvideModel(module, createEvaluateModel());
    }

    private EvaluatePresenter createPresenter() {
      return new EvaluatePresenter(provideView(), provideModel());
    }

    private void initialize(EvaluateActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(EvaluateAct instance) {
      injectMembers(instance);
    }

    private EvaluateAct injectMembers(EvaluateAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class EvaluationActSubcomponentBuilder
      extends EvaluationActModule.EvaluationActSubcomponent.Builder {
    private EvaluationModule module;

    private EvaluationAct target;

    @Override
    public EvaluationActModule.EvaluationActSubcomponent build() {
      if (module == null) {
        this.module = new EvaluationModule();
      }
      if (target == null) {
        throw new IllegalStateException(EvaluationAct.class.getCanonicalName() + " must be set");
      }
      return new EvaluationActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EvaluationAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * EvaluationAct shares EvaluateContract, EvaluateModel and EvaluatePresenter with EvaluateAct
   * but goes through EvaluationModule's factories, and it additionally gets a lazily created
   * adapter.
   */
  private final class EvaluationActSubcomponentImpl
      implements EvaluationActModule.EvaluationActSubcomponent {
    private EvaluationModule module;

    private EvaluationAct target;

    private EvaluationActSubcomponentImpl(EvaluationActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private EvaluateContract.View provideView() {
      return EvaluationModuleViewFactory.proxyProvideView(module, target);
    }

    private EvaluateModel createEvaluateModel() {
      return new EvaluateModel(apiServiceProvider.get());
    }

    private EvaluateContract.Model provideModel() {
      return EvaluationModuleModelFactory.proxyProvideModel(module, createEvaluateModel());
    }

    private EvaluatePresenter createPresenter() {
      return new EvaluatePresenter(provideView(), provideModel());
    }

    private void initialize(EvaluationActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(EvaluationAct instance) {
      injectMembers(instance);
    }

    private EvaluationAct injectMembers(EvaluationAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      // The adapter arrives as a Lazy around EvaluateTeacherAdapterFactory's provider. It is
      // created on EvaluationAct's first get and reused on later gets of that same Lazy, but a new
      // Lazy is made for every injection.
      EvaluationActInjector.injectAdapter(
          instance, DoubleCheck.lazy(EvaluateTeacherAdapterFactory.getInstance()));
      return instance;
    }
  }

  private final class TreeActSubcomponentBuilder
      extends TreeActModule.TreeActSubcomponent.Builder {
    private TreeModule module;

    private TreeAct target;

    @Override
    public TreeActModule.TreeActSubcomponent build() {
      if (module == null) {
        this.module = new TreeModule();
      }
      if (target == null) {
        throw new IllegalStateException(TreeAct.class.getCanonicalName() + " must be set");
      }
      return new TreeActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TreeAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The course tree screen gets a TreePresenter over a new CourseTreeModel and a new TreeAdapter.
   */
  private final class TreeActSubcomponentImpl
      implements TreeActModule.TreeActSubcomponent {
    private TreeModule module;

    private TreeAct target;

    private TreeActSubcomponentImpl(TreeActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private TreeContract.View provideView() {
      return TreeModuleViewFactory.proxyProvideView(module, target);
    }

    private CourseTreeModel createTreeModel() {
      return new CourseTreeModel(apiServiceProvider.get());
    }

    private TreeContract.Model provideModel() {
      return TreeModuleModelFactory.proxyProvideModel(module, createTreeModel());
    }

    private TreePresenter createPresenter() {
      return new TreePresenter(provideView(), provideModel());
    }

    private void initialize(TreeActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(TreeAct instance) {
      injectMembers(instance);
    }

    /**
     * The adapter is a plain new TreeAdapter() with no arguments, not taken from any module.
     */
    private TreeAct injectMembers(TreeAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      TreeActInjector.injectAdapter(instance, new TreeAdapter());
      return instance;
    }
  }

  private final class SubscribeActSubcomponentBuilder
      extends SubscribeActModule.SubscribeActSubcomponent.Builder {
    private SubscribeModule module;

    private SubscribeAct target;

    @Override
    public SubscribeActModule.SubscribeActSubcomponent build() {
      if (module == null) {
        this.module = new SubscribeModule();
      }
      if (target == null) {
        throw new IllegalStateException(SubscribeAct.class.getCanonicalName() + " must be set");
      }
      return new SubscribeActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SubscribeAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The subscription screen. SubscribeModule supplies the view, the model pass-through and the
   * calendar list. Presenter and adapters are new per injection.
   */
  private final class SubscribeActSubcomponentImpl
      implements SubscribeActModule.SubscribeActSubcomponent {
    private SubscribeModule module;

    private SubscribeAct target;

    private SubscribeActSubcomponentImpl(SubscribeActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private SubscribeContract.View provideView() {
      return SubscribeModuleViewFactory.proxyProvideView(module, target);
    }

    private SubscribeModel createSubscribeModel() {
      return new SubscribeModel(apiServiceProvider.get());
    }

    private SubscribeContract.Model provideModel() {
      return SubscribeModuleModelFactory.proxyProvideModel(module, createSubscribeModel());
    }

    private SubscribePresenterImpl createPresenter() {
      return new SubscribePresenterImpl(provideView(), provideModel());
    }

    private void initialize(SubscribeActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(SubscribeAct instance) {
      injectMembers(instance);
    }

    /**
     * Five members are set in this order: presenter, date adapter, time adapter, calendar list,
     * lazy core service. The two adapters are separate objects with no link made between them
     * here.
     */
    private SubscribeAct injectMembers(SubscribeAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      SubscribeActInjector.injectDateAdapter(instance, new SubscribeDateAdapter());
      SubscribeActInjector.injectTimeAdapter(instance, new SubscribeTimeAdapter());
      // proxyProvideCalendarList runs now, during injection, not lazily. Every SubscribeAct gets a
      // list computed at its own injection time.
      SubscribeActInjector.injectDayTimeList(
          instance, SubscribeModuleCalendarListFactory.proxyProvideCalendarList(module));
      SubscribeActInjector.injectCoreService(instance, DoubleCheck.lazy(coreServiceFactory));
      return instance;
    }
  }

  private final class AnimationActSubcomponentBuilder
      extends AnimationActModule.AnimationActSubcomponent.Builder {
    private AnimationModule module;

    private AnimationAct target;

    @Override
    public AnimationActModule.AnimationActSubcomponent build() {
      if (module == null) {
        this.module = new AnimationModule();
      }
      if (target == null) {
        throw new IllegalStateException(AnimationAct.class.getCanonicalName() + " must be set");
      }
      return new AnimationActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AnimationAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The animation list screen uses the unlock contract backed by GoodsModel. FableAct,
   * FableDetailAct, HomeFragment and PictureBookFragment use the same pairing.
   */
  private final class AnimationActSubcomponentImpl
      implements AnimationActModule.AnimationActSubcomponent {
    private AnimationModule module;

    private AnimationAct target;

    private AnimationActSubcomponentImpl(AnimationActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private UnlockContract.View provideView() {
      return AnimationModuleViewFactory.proxyProvideView(module, target);
    }

    private GoodsModel createGoodsModel() {
      return new GoodsModel(apiServiceProvider.get());
    }

    private UnlockContract.Model provideModel() {
      return AnimationModuleModelFactory.proxyProvideModel(module, createGoodsModel());
    }

    private UnlockPresenter createPresenter() {
      return new UnlockPresenter(provideView(), provideModel());
    }

    private void initialize(AnimationActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(AnimationAct instance) {
      injectMembers(instance);
    }

    /**
     * The unlock presenter fills the base slot, and a new AnimationAdapter is set through
     * AnimationActInjector.
     */
    private AnimationAct injectMembers(AnimationAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      AnimationActInjector.injectAdapter(instance, new AnimationAdapter());
      return instance;
    }
  }

  private final class AnimationPlayActSubcomponentBuilder
      extends AnimationPlayActModule.AnimationPlayActSubcomponent.Builder {
    private AnimationPlayModule module;

    private AnimationPlayAct target;

    @Override
    public AnimationPlayActModule.AnimationPlayActSubcomponent build() {
      if (module == null) {
        this.module = new AnimationPlayModule();
      }
      if (target == null) {
        throw new IllegalStateException(AnimationPlayAct.class.getCanonicalName() + " must be set");
      }
      return new AnimationPlayActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AnimationPlayAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The playback screen uses the link contract over LinkModel. The same link presenter class also
   * appears in FableDetailAct, ReadDetailAct and ReadVideoFragment.
   */
  private final class AnimationPlayActSubcomponentImpl
      implements AnimationPlayActModule.AnimationPlayActSubcomponent {
    private AnimationPlayModule module;

    private AnimationPlayAct target;

    private AnimationPlayActSubcomponentImpl(AnimationPlayActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private LinkContract.View provideView() {
      return AnimationPlayModuleViewFactory.proxyProvideView(module, target);
    }

    private LinkModel createLinkModel() {
      return new LinkModel(apiServiceProvider.get());
    }

    private LinkContract.Model provideModel() {
      return AnimationPlayModuleModelFactory.proxyProvideModel(module, createLinkModel());
    }

    private LinkPresenterImpl createPresenter() {
      return new LinkPresenterImpl(provideView(), provideModel());
    }

    private void initialize(AnimationPlayActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(AnimationPlayAct instance) {
      injectMembers(instance);
    }

    /**
     * Only the link presenter is injected; this screen gets no adapter or core service.
     */
    private AnimationPlayAct injectMembers(AnimationPlayAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class FableActSubcomponentBuilder
      extends FableActModule.FableActSubcomponent.Builder {
    private FableModule module;

    private FableAct target;

    @Override
    public FableActModule.FableActSubcomponent build() {
      if (module == null) {
        this.module = new FableModule();
      }
      if (target == null) {
        throw new IllegalStateException(FableAct.class.getCanonicalName() + " must be set");
      }
      return new FableActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FableAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The fable list screen: an unlock presenter over a new GoodsModel, through FableModule's
   * factories, and nothing else.
   */
  private final class FableActSubcomponentImpl
      implements FableActModule.FableActSubcomponent {
    private FableModule module;

    private FableAct target;

    private FableActSubcomponentImpl(FableActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private UnlockContract.View provideView() {
      return FableModuleViewFactory.proxyProvideView(module, target);
    }

    private GoodsModel createGoodsModel() {
      return new GoodsModel(apiServiceProvider.get());
    }

    private UnlockContract.Model provideModel() {
      return FableModuleModelFactory.proxyProvideModel(module, createGoodsModel());
    }

    private UnlockPresenter createPresenter() {
      return new UnlockPresenter(provideView(), provideModel());
    }

    private void initialize(FableActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(FableAct instance) {
      injectMembers(instance);
    }

    private FableAct injectMembers(FableAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class FableDetailActSubcomponentBuilder
      extends FableDetailActModule.FableDetailActSubcomponent.Builder {
    private FableDetailModule module;

    private FableDetailAct target;

    @Override
    public FableDetailActModule.FableDetailActSubcomponent build() {
      if (module == null) {
        this.module = new FableDetailModule();
      }
      if (target == null) {
        throw new IllegalStateException(FableDetailAct.class.getCanonicalName() + " must be set");
      }
      return new FableDetailActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FableDetailAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Three presenters, goods evaluation, unlock and link, each over its own model instance. All
   * three view factories receive the same FableDetailAct.
   */
  private final class FableDetailActSubcomponentImpl
      implements FableDetailActModule.FableDetailActSubcomponent {
    private FableDetailModule module;

    private FableDetailAct target;

    private FableDetailActSubcomponentImpl(FableDetailActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private GoodsEvaluateContract.View provideEvaluateView() {
      return FableDetailModuleEvaluateViewFactory.proxyProvideView(module, target);
    }

    /**
     * This model and the GoodsModel and LinkModel below all take the same memoized ApiService, so
     * the three presenters share one HTTP stack.
     */
    private GoodsEvaluateModel createGoodsEvaluateModel() {
      return new GoodsEvaluateModel(apiServiceProvider.get());
    }

    private GoodsEvaluateContract.Model provideEvaluateModel() {
      return FableDetailModuleEvaluateModelFactory.proxyProvideModel(
          module, createGoodsEvaluateModel());
    }

    private GoodsEvaluatePresenter createEvaluatePresenter() {
      return new GoodsEvaluatePresenter(provideEvaluateView(), provideEvaluateModel());
    }

    private UnlockContract.View provideUnlockView() {
      return FableDetailModuleUnlockViewFactory.proxyProvideView(module, target);
    }

    private GoodsModel createGoodsModel() {
      return new GoodsModel(apiServiceProvider.get());
    }

    private UnlockContract.Model provideUnlockModel() {
      return FableDetailModuleUnlockModelFactory.proxyProvideModel(module, createGoodsModel());
    }

    private UnlockPresenter createUnlockPresenter() {
      return new UnlockPresenter(provideUnlockView(), provideUnlockModel());
    }

    private LinkContract.View provideLinkView() {
      return FableDetailModuleLinkViewFactory.proxyProvideView(module, target);
    }

    private LinkModel createLinkModel() {
      return new LinkModel(apiServiceProvider.get());
    }

    private LinkContract.Model provideLinkModel() {
      return FableDetailModuleLinkModelFactory.proxyProvideModel(module, createLinkModel());
    }

    private LinkPresenterImpl createLinkPresenter() {
      return new LinkPresenterImpl(provideLinkView(), provideLinkModel());
    }

    private void initialize(FableDetailActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(FableDetailAct instance) {
      injectMembers(instance);
    }

    /**
     * The evaluate presenter fills the base slot, and unlock and link go through
     * FableDetailActInjector. Presenters are created in this order, so the evaluate model is the
     * first of the three built.
     */
    private FableDetailAct injectMembers(FableDetailAct instance) {
      BaseActInjector.injectPresenter(instance, createEvaluatePresenter());
      FableDetailActInjector.injectUnlockPresenter(instance, createUnlockPresenter());
      FableDetailActInjector.injectLinkPresenter(instance, createLinkPresenter());
      return instance;
    }
  }

  private final class FableEvaluateActSubcomponentBuilder
      extends FableEvaluateActModule.FableEvaluateActSubcomponent.Builder {
    private FableEvaluateModule module;

    private FableEvaluateAct target;

    @Override
    public FableEvaluateActModule.FableEvaluateActSubcomponent build() {
      if (module == null) {
        this.module = new FableEvaluateModule();
      }
      if (target == null) {
        throw new IllegalStateException(FableEvaluateAct.class.getCanonicalName() + " must be set");
      }
      return new FableEvaluateActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FableEvaluateAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The fable review screen uses the same GoodsEvaluate view, model and presenter classes as
   * FableDetailAct's first presenter, through FableEvaluateModule, plus a new
   * FableEvaluateAdapter.
   */
  private final class FableEvaluateActSubcomponentImpl
      implements FableEvaluateActModule.FableEvaluateActSubcomponent {
    private FableEvaluateModule module;

    private FableEvaluateAct target;

    private FableEvaluateActSubcomponentImpl(FableEvaluateActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private GoodsEvaluateContract.View provideView() {
      return FableEvaluateModuleViewFactory.proxyProvideView(module, target);
    }

    private GoodsEvaluateModel createGoodsEvaluateModel() {
      return new GoodsEvaluateModel(apiServiceProvider.get());
    }

    private GoodsEvaluateContract.Model provideModel() {
      return FableEvaluateModuleModelFactory.proxyProvideModel(module, createGoodsEvaluateModel());
    }

    private GoodsEvaluatePresenter createPresenter() {
      return new GoodsEvaluatePresenter(provideView(), provideModel());
    }

    private void initialize(FableEvaluateActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(FableEvaluateAct instance) {
      injectMembers(instance);
    }

    /**
     * The presenter is set before the adapter. Both are new objects bound to this FableEvaluateAct
     * only.
     */
    private FableEvaluateAct injectMembers(FableEvaluateAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      FableEvaluateActInjector.injectAdapter(instance, new FableEvaluateAdapter());
      return instance;
    }
  }

  /**
   * No module field: the web-view subcomponent needs nothing a module would provide.
   */
  private final class WebViewActSubcomponentBuilder
      extends WebViewActModule.WebViewActSubcomponent.Builder {
    private WebViewAct target;

    @Override
    public WebViewActModule.WebViewActSubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(WebViewAct.class.getCanonicalName() + " must be set");
      }
      return new WebViewActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WebViewAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no state, like the splash subcomponent. The builder argument is accepted only to satisfy
   * the construction path from build.
   */
  private final class WebViewActSubcomponentImpl
      implements WebViewActModule.WebViewActSubcomponent {
    private WebViewActSubcomponentImpl(WebViewActSubcomponentBuilder builder) {}

    @Override
    public void inject(WebViewAct instance) {
      injectMembers(instance);
    }

    /**
     * The presenter slot again takes AppProvider's base loader, and the core service is a
     * per-injection Lazy, the same two members SplashAct receives.
     */
    private WebViewAct injectMembers(WebViewAct instance) {
      BaseActInjector.injectPresenter(instance, appProvider.getBaseLoader());
      WebViewActInjector.injectCoreService(instance, DoubleCheck.lazy(coreServiceFactory));
      return instance;
    }
  }

  private final class ReadDetailActSubcomponentBuilder
      extends ReadDetailActModule.ReadDetailActSubcomponent.Builder {
    private ReadDetailModule module;

    private ReadDetailAct target;

    @Override
    public ReadDetailActModule.ReadDetailActSubcomponent build() {
      if (module == null) {
        this.module = new ReadDetailModule();
      }
      if (target == null) {
        throw new IllegalStateException(ReadDetailAct.class.getCanonicalName() + " must be set");
      }
      return new ReadDetailActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReadDetailAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The reading detail screen: a ReadDetailPresenter and a link presenter over separate models,
   * with one ReadDetailAct acting as both views.
   */
  private final class ReadDetailActSubcomponentImpl
      implements ReadDetailActModule.ReadDetailActSubcomponent {
    private ReadDetailModule module;

    private ReadDetailAct target;

    private ReadDetailActSubcomponentImpl(ReadDetailActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private ReadDetailContract.View provideView() {
      return ReadDetailModuleViewFactory.proxyProvideView(module, target);
    }

    private ReadDetailModel createDetailModel() {
      return new ReadDetailModel(apiServiceProvider.get());
    }

    private ReadDetailContract.Model provideDetailModel() {
      return ReadDetailModuleModelFactory.proxyProvideModel(module, createDetailModel());
    }

    private ReadDetailPresenter createDetailPresenter() {
      return new ReadDetailPresenter(provideView(), provideDetailModel());
    }

    private LinkContract.View provideLinkView() {
      return ReadDetailModuleLinkViewFactory.proxyProvideView(module, target);
    }

    private LinkModel createLinkModel() {
      return new LinkModel(apiServiceProvider.get());
    }

    private LinkContract.Model provideLinkModel() {
      return ReadDetailModuleLinkModelFactory.proxyProvideModel(module, createLinkModel());
    }

    private LinkPresenterImpl createLinkPresenter() {
      return new LinkPresenterImpl(provideLinkView(), provideLinkModel());
    }

    private void initialize(ReadDetailActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(ReadDetailAct instance) {
      injectMembers(instance);
    }

    /**
     * Four members: detail presenter in the base slot, link presenter, a new ReadEvaluationAdapter
     * and a lazy core service. The adapter is created eagerly, not behind a Lazy.
     */
    private ReadDetailAct injectMembers(ReadDetailAct instance) {
      BaseActInjector.injectPresenter(instance, createDetailPresenter());
      ReadDetailActInjector.injectLinkPresenter(instance, createLinkPresenter());
      ReadDetailActInjector.injectAdapter(instance, new ReadEvaluationAdapter());
      ReadDetailActInjector.injectCoreService(instance, DoubleCheck.lazy(coreServiceFactory));
      return instance;
    }
  }

  private final class ReadSearchActSubcomponentBuilder
      extends ReadSearchActModule.ReadSearchActSubcomponent.Builder {
    private ReadSearchModule module;

    private ReadSearchAct target;

    @Override
    public ReadSearchActModule.ReadSearchActSubcomponent build() {
      if (module == null) {
        this.module = new ReadSearchModule();
      }
      if (target == null) {
        throw new IllegalStateException(ReadSearchAct.class.getCanonicalName() + " must be set");
      }
      return new ReadSearchActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReadSearchAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The search activity reuses the resource contract, model and presenter classes that
   * ReadResourceFragment also gets, through ReadSearchModule's factories, and adds a new
   * ReadResourceAdapter.
   */
  private final class ReadSearchActSubcomponentImpl
      implements ReadSearchActModule.ReadSearchActSubcomponent {
    private ReadSearchModule module;

    private ReadSearchAct target;

    private ReadSearchActSubcomponentImpl(ReadSearchActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private ReadResourceContract.View provideView() {
      return ReadSearchModuleViewFactory.proxyProvideView(module, target);
    }

    private ReadResourceModel createReadResourceModel() {
      return new ReadResourceModel(apiServiceProvider.get());
    }

    private ReadResourceContract.Model provideModel() {
      return ReadSearchModuleModelFactory.proxyProvideModel(module, createReadResourceModel());
    }

    private ReadResourcePresenter createPresenter() {
      return new ReadResourcePresenter(provideView(), provideModel());
    }

    private void initialize(ReadSearchActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(ReadSearchAct instance) {
      injectMembers(instance);
    }

    /**
     * Presenter first, then adapter. Each search screen gets its own adapter instance.
     */
    private ReadSearchAct injectMembers(ReadSearchAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      ReadSearchActInjector.injectAdapter(instance, new ReadResourceAdapter());
      return instance;
    }
  }

  private final class ReadMomentActSubcomponentBuilder
      extends ReadMomentActModule.ReadMomentActSubcomponent.Builder {
    private ReadMomentModule module;

    private ReadMomentAct target;

    @Override
    public ReadMomentActModule.ReadMomentActSubcomponent build() {
      if (module == null) {
        this.module = new ReadMomentModule();
      }
      if (target == null) {
        throw new IllegalStateException(ReadMomentAct.class.getCanonicalName() + " must be set");
      }
      return new ReadMomentActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReadMomentAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The reading-moment screen uses the read contract with a new ReadModel. HomeFragment,
   * ReadMineFragment and ReadRecordFragment use the same read presenter class.
   */
  private final class ReadMomentActSubcomponentImpl
      implements ReadMomentActModule.ReadMomentActSubcomponent {
    private ReadMomentModule module;

    private ReadMomentAct target;

    private ReadMomentActSubcomponentImpl(ReadMomentActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private ReadContract.View provideView() {
      return ReadMomentModuleViewFactory.proxyProvideView(module, target);
    }

    private ReadModel createReadModel() {
      return new ReadModel(apiServiceProvider.get());
    }

    private ReadContract.Model provideModel() {
      return ReadMomentModuleModelFactory.proxyProvideModel(module, createReadModel());
    }

    private ReadPresenterImpl createPresenter() {
      return new ReadPresenterImpl(provideView(), provideModel());
    }

    private void initialize(ReadMomentActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(ReadMomentAct instance) {
      injectMembers(instance);
    }

    /**
     * Only the read presenter is injected here.
     */
    private ReadMomentAct injectMembers(ReadMomentAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class CourseClassActSubcomponentBuilder
      extends CourseClassActModule.CourseClassActSubcomponent.Builder {
    private CourseClassModule module;

    private CourseClassAct target;

    @Override
    public CourseClassActModule.CourseClassActSubcomponent build() {
      if (module == null) {
        this.module = new CourseClassModule();
      }
      if (target == null) {
        throw new IllegalStateException(CourseClassAct.class.getCanonicalName() + " must be set");
      }
      return new CourseClassActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CourseClassAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The course class screen: a CourseClassPresenter over a new CourseClassModel, plus a new
   * CourseClassAdapter.
   */
  private final class CourseClassActSubcomponentImpl
      implements CourseClassActModule.CourseClassActSubcomponent {
    private CourseClassModule module;

    private CourseClassAct target;

    private CourseClassActSubcomponentImpl(CourseClassActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private CourseClassContract.View provideView() {
      return CourseClassModuleViewFactory.proxyProvideView(module, target);
    }

    private CourseClassModel createCourseClassModel() {
      return new CourseClassModel(apiServiceProvider.get());
    }

    private CourseClassContract.Model provideModel() {
      return CourseClassModuleModelFactory.proxyProvideModel(module, createCourseClassModel());
    }

    private CourseClassPresenter createPresenter() {
      return new CourseClassPresenter(provideView(), provideModel());
    }

    private void initialize(CourseClassActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(CourseClassAct instance) {
      injectMembers(instance);
    }

    /**
     * The presenter is set before the adapter, both through distinct injector classes.
     */
    private CourseClassAct injectMembers(CourseClassAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      CourseClassActInjector.injectAdapter(instance, new CourseClassAdapter());
      return instance;
    }
  }

  private final class ScheduleClassActSubcomponentBuilder
      extends ScheduleClassActModule.ScheduleClassActSubcomponent.Builder {
    private ScheduleClassModule module;

    private ScheduleClassAct target;

    @Override
    public ScheduleClassActModule.ScheduleClassActSubcomponent build() {
      if (module == null) {
        this.module = new ScheduleClassModule();
      }
      if (target == null) {
        throw new IllegalStateException(ScheduleClassAct.class.getCanonicalName() + " must be set");
      }
      return new ScheduleClassActSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ScheduleClassAct instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The class schedule screen. Its model is CourseClassScheduleModel and its adapter is
   * CourseScheduleAdapter, distinct from ScheduleAct's CourseScheduleModel and CourseAdapter
   * despite the similar names.
   */
  private final class ScheduleClassActSubcomponentImpl
      implements ScheduleClassActModule.ScheduleClassActSubcomponent {
    private ScheduleClassModule module;

    private ScheduleClassAct target;

    private ScheduleClassActSubcomponentImpl(ScheduleClassActSubcomponentBuilder builder) {
      initialize(builder);
    }

    private ScheduleClassContract.View provideView() {
      return ScheduleClassModuleViewFactory.proxyProvideView(module, target);
    }

    private CourseClassScheduleModel createCourseClassScheduleModel() {
      return new CourseClassScheduleModel(apiServiceProvider.get());
    }

    private ScheduleClassContract.Model provideModel() {
      return ScheduleClassModuleModelFactory.proxyProvideModel(
          module, createCourseClassScheduleModel());
    }

    private CourseClassSchedulePresenter createPresenter() {
      return new CourseClassSchedulePresenter(provideView(), provideModel());
    }

    private void initialize(ScheduleClassActSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(ScheduleClassAct instance) {
      injectMembers(instance);
    }

    /**
     * Presenter, then adapter, then a lazy core service. The Lazy defers the core-service factory
     * until ScheduleClassAct first calls get.
     */
    private ScheduleClassAct injectMembers(ScheduleClassAct instance) {
      BaseActInjector.injectPresenter(instance, createPresenter());
      ScheduleClassActInjector.injectAdapter(instance, new CourseScheduleAdapter());
      ScheduleClassActInjector.injectCoreService(instance, DoubleCheck.lazy(coreServiceFactory));
      return instance;
    }
  }

  /**
   * The fragment-side builder for the home screen. It defaults HomeModule and requires the seeded
   * HomeFragment, like the activity builders.
   */
  private final class HomeFragmentSubcomponentBuilder
      extends HomeFragmentModule.HomeFragmentSubcomponent.Builder {
    private HomeModule module;

    private HomeFragment target;

    @Override
    public HomeFragmentModule.HomeFragmentSubcomponent build() {
      if (module == null) {
        this.module = new HomeModule();
      }
      if (target == null) {
        throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeFragment instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Three presenters, banner, read and unlock, each over a new model wrapping the shared
   * ApiService. The one fragment is passed to three different view factories.
   */
  private final class HomeFragmentSubcomponentImpl
      implements HomeFragmentModule.HomeFragmentSubcomponent {
    private HomeModule module;

    private HomeFragment target;

    private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private HomeContract.View provideView() {
      return HomeModuleViewFactory.proxyProvideView(module, target);
    }

    private BannerModel createBannerModel() {
      return new BannerModel(apiServiceProvider.get());
    }

    private HomeContract.Model provideBannerModel() {
      return HomeModuleModelFactory.proxyProvideModel(module, createBannerModel());
    }

    /**
     * BannerPresenter is built against HomeContract, whose model is a BannerModel sent through
     * HomeModule's plain model factory.
     */
    private BannerPresenter createBannerPresenter() {
      return new BannerPresenter(provideView(), provideBannerModel());
    }

    private ReadContract.View provideReadView() {
      return HomeModuleReadViewFactory.proxyProvideView(module, target);
    }

    private ReadModel createReadModel() {
      return new ReadModel(apiServiceProvider.get());
    }

    private ReadContract.Model provideReadModel() {
      return HomeModuleReadModelFactory.proxyProvideModel(module, createReadModel());
    }

    private ReadPresenterImpl createReadPresenter() {
      return new ReadPresenterImpl(provideReadView(), provideReadModel());
    }

    private UnlockContract.View provideUnlockView() {
      return HomeModuleUnlockViewFactory.proxyProvideView(module, target);
    }

    private GoodsModel createGoodsModel() {
      return new GoodsModel(apiServiceProvider.get());
    }

    private UnlockContract.Model provideUnlockModel() {
      return HomeModuleUnlockModelFactory.proxyProvideModel(module, createGoodsModel());
    }

    private UnlockPresenter createUnlockPresenter() {
      return new UnlockPresenter(provideUnlockView(), provideUnlockModel());
    }

    private void initialize(HomeFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(HomeFragment instance) {
      injectMembers(instance);
    }

    /**
     * Fragments use BaseFragmentInjector rather than BaseActInjector for the base presenter slot,
     * and here that slot takes the banner presenter. Read and unlock presenters and a new
     * HomeReadAdapter go through HomeFragmentInjector.
     */
    private HomeFragment injectMembers(HomeFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, createBannerPresenter());
      HomeFragmentInjector.injectReadPresenter(instance, createReadPresenter());
      HomeFragmentInjector.injectUnlockPresenter(instance, createUnlockPresenter());
      HomeFragmentInjector.injectAdapter(instance, new HomeReadAdapter());
      return instance;
    }
  }

  private final class StudentInfoDialogSubcomponentBuilder
      extends StudentInfoDialogModule.StudentInfoDialogSubcomponent.Builder {
    private StudentInfoModule module;

    private StudentInfoDialog target;

    @Override
    public StudentInfoDialogModule.StudentInfoDialogSubcomponent build() {
      if (module == null) {
        this.module = new StudentInfoModule();
      }
      if (target == null) {
        throw new IllegalStateException(StudentInfoDialog.class.getCanonicalName() + " must be set");
      }
      return new StudentInfoDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StudentInfoDialog instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * StudentInfoDialog is a support-fragment dialog, so it is injected through the fragment map.
   * Its user presenter is built the same way as MineFragment's but through StudentInfoModule.
   */
  private final class StudentInfoDialogSubcomponentImpl
      implements StudentInfoDialogModule.StudentInfoDialogSubcomponent {
    private StudentInfoModule module;

    private StudentInfoDialog target;

    private StudentInfoDialogSubcomponentImpl(StudentInfoDialogSubcomponentBuilder builder) {
      initialize(builder);
    }

    private UserContract.View provideView() {
      return StudentInfoModuleViewFactory.proxyProvideView(module, target);
    }

    private UserModel createUserModel() {
      return new UserModel(apiServiceProvider.get());
    }

    private UserContract.Model provideModel() {
      return StudentInfoModuleModelFactory.proxyProvideModel(module, createUserModel());
    }

    private UserPresenter createPresenter() {
      return new UserPresenter(provideView(), provideModel());
    }

    private void initialize(StudentInfoDialogSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(StudentInfoDialog instance) {
      injectMembers(instance);
    }

    /**
     * BaseDialogInjector supplies only a lazy core helper. Here the presenter goes through
     * StudentInfoDialogInjector, not a base presenter slot. The core service is also a
     * per-injection Lazy, so neither core object is resolved until the dialog calls get.
     */
    private StudentInfoDialog injectMembers(StudentInfoDialog instance) {
      BaseDialogInjector.injectCoreHelper(instance, DoubleCheck.lazy(coreHelperFactory));
      StudentInfoDialogInjector.injectPresenter(instance, createPresenter());
      StudentInfoDialogInjector.injectCoreService(instance, DoubleCheck.lazy(coreServiceFactory));
      return instance;
    }
  }

  private final class MineFragmentSubcomponentBuilder
      extends MineFragmentModule.MineFragmentSubcomponent.Builder {
    private MineModule module;

    private MineFragment target;

    @Override
    public MineFragmentModule.MineFragmentSubcomponent build() {
      if (module == null) {
        this.module = new MineModule();
      }
      if (target == null) {
        throw new IllegalStateException(MineFragment.class.getCanonicalName() + " must be set");
      }
      return new MineFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MineFragment instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The "mine" fragment: a user presenter over a new UserModel, through MineModule's factories.
   */
  private final class MineFragmentSubcomponentImpl
      implements MineFragmentModule.MineFragmentSubcomponent {
    private MineModule module;

    private MineFragment target;

    private MineFragmentSubcomponentImpl(MineFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private UserContract.View provideView() {
      return MineModuleViewFactory.proxyProvideView(module, target);
    }

    private UserModel createUserModel() {
      return new UserModel(apiServiceProvider.get());
    }

    private UserContract.Model provideModel() {
      return MineModuleModelFactory.proxyProvideModel(module, createUserModel());
    }

    private UserPresenter createPresenter() {
      return new UserPresenter(provideView(), provideModel());
    }

    private void initialize(MineFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(MineFragment instance) {
      injectMembers(instance);
    }

    /**
     * Only the base fragment presenter slot is filled.
     */
    private MineFragment injectMembers(MineFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class CourseLevelFragmentSubcomponentBuilder
      extends CourseLevelFragmentModule.CourseLevelFragmentSubcomponent.Builder {
    private CourseLevelModule module;

    private CourseLevelFragment target;

    @Override
    public CourseLevelFragmentModule.CourseLevelFragmentSubcomponent build() {
      if (module == null) {
        this.module = new CourseLevelModule();
      }
      if (target == null) {
        throw new IllegalStateException(CourseLevelFragment.class.getCanonicalName() + " must be set");
      }
      return new CourseLevelFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CourseLevelFragment instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The course level fragment uses CoursePresenterImpl over a new CourseModel. It is not the
   * CourseSchedulePresenter or CourseClassPresenter wired above.
   */
  private final class CourseLevelFragmentSubcomponentImpl
      implements CourseLevelFragmentModule.CourseLevelFragmentSubcomponent {
    private CourseLevelModule module;

    private CourseLevelFragment target;

    private CourseLevelFragmentSubcomponentImpl(CourseLevelFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private CourseLevelContract.View provideView() {
      return CourseLevelModuleViewFactory.proxyProvideView(module, target);
    }

    private CourseModel createCourseModel() {
      return new CourseModel(apiServiceProvider.get());
    }

    private CourseLevelContract.Model provideModel() {
      return CourseLevelModuleModelFactory.proxyProvideModel(module, createCourseModel());
    }

    private CoursePresenterImpl createPresenter() {
      return new CoursePresenterImpl(provideView(), provideModel());
    }

    private void initialize(CourseLevelFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(CourseLevelFragment instance) {
      injectMembers(instance);
    }

    /**
     * A single presenter, created at injection time.
     */
    private CourseLevelFragment injectMembers(CourseLevelFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  /**
   * No module: the course-action dialog's subcomponent builds nothing a module would provide, so
   * the builder holds only the dialog.
   */
  private final class CourseActionDialogSubcomponentBuilder
      extends CourseActionDialogModule.CourseActionDialogSubcomponent.Builder {
    private CourseActionDialog target;

    @Override
    public CourseActionDialogModule.CourseActionDialogSubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(CourseActionDialog.class.getCanonicalName() + " must be set");
      }
      return new CourseActionDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CourseActionDialog instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no state. The constructor ignores its builder, as the splash and web-view subcomponents
   * do.
   */
  private final class CourseActionDialogSubcomponentImpl
      implements CourseActionDialogModule.CourseActionDialogSubcomponent {
    private CourseActionDialogSubcomponentImpl(CourseActionDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(CourseActionDialog instance) {
      injectMembers(instance);
    }

    /**
     * No presenter at all: the dialog gets only a lazy core helper from the component's helper
     * factory and a new CourseActionAdapter.
     */
    private CourseActionDialog injectMembers(CourseActionDialog instance) {
      BaseDialogInjector.injectCoreHelper(instance, DoubleCheck.lazy(coreHelperFactory));
      CourseActionDialogInjector.injectAdapter(instance, new CourseActionAdapter());
      return instance;
    }
  }

  private final class PictureBookFragmentSubcomponentBuilder
      extends PictureBookFragmentModule.PictureBookFragmentSubcomponent.Builder {
    private PictureBookModule module;

    private PictureBookFragment target;

    @Override
    public PictureBookFragmentModule.PictureBookFragmentSubcomponent build() {
      if (module == null) {
        this.module = new PictureBookModule();
      }
      if (target == null) {
        throw new IllegalStateException(PictureBookFragment.class.getCanonicalName() + " must be set");
      }
      return new PictureBookFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PictureBookFragment instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The picture-book fragment uses the unlock presenter over a new GoodsModel and a new
   * PictureBookAdapter.
   */
  private final class PictureBookFragmentSubcomponentImpl
      implements PictureBookFragmentModule.PictureBookFragmentSubcomponent {
    private PictureBookModule module;

    private PictureBookFragment target;

    private PictureBookFragmentSubcomponentImpl(PictureBookFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private UnlockContract.View provideView() {
      return PictureBookModuleViewFactory.proxyProvideView(module, target);
    }

    private GoodsModel createGoodsModel() {
      return new GoodsModel(apiServiceProvider.get());
    }

    private UnlockContract.Model provideModel() {
      return PictureBookModuleModelFactory.proxyProvideModel(module, createGoodsModel());
    }

    private UnlockPresenter createPresenter() {
      return new UnlockPresenter(provideView(), provideModel());
    }

    private void initialize(PictureBookFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(PictureBookFragment instance) {
      injectMembers(instance);
    }

    /**
     * The presenter fills the base fragment slot, and the adapter goes through
     * PictureBookFragmentInjector.
     */
    private PictureBookFragment injectMembers(PictureBookFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, createPresenter());
      PictureBookFragmentInjector.injectAdapter(instance, new PictureBookAdapter());
      return instance;
    }
  }

  private final class ReadMineFragmentSubcomponentBuilder
      extends ReadMineFragmentModule.ReadMineFragmentSubcomponent.Builder {
    private ReadMineModule module;

    private ReadMineFragment target;

    @Override
    public ReadMineFragmentModule.ReadMineFragmentSubcomponent build() {
      if (module == null) {
        this.module = new ReadMineModule();
      }
      if (target == null) {
        throw new IllegalStateException(ReadMineFragment.class.getCanonicalName() + " must be set");
      }
      return new ReadMineFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReadMineFragment instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The read presenter fills the base slot, with a detail presenter beside it. Both view factories
   * receive the same fragment, and a lazy core service is added.
   */
  private final class ReadMineFragmentSubcomponentImpl
      implements ReadMineFragmentModule.ReadMineFragmentSubcomponent {
    private ReadMineModule module;

    private ReadMineFragment target;

    private ReadMineFragmentSubcomponentImpl(ReadMineFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private ReadContract.View provideReadView() {
      return ReadMineModuleReadViewFactory.proxyProvideView(module, target);
    }

    private ReadModel createReadModel() {
      return new ReadModel(apiServiceProvider.get());
    }

    private ReadContract.Model provideReadModel() {
      return ReadMineModuleReadModelFactory.proxyProvideModel(module, createReadModel());
    }

    private ReadPresenterImpl createReadPresenter() {
      return new ReadPresenterImpl(provideReadView(), provideReadModel());
    }

    private ReadDetailContract.View provideDetailView() {
      return ReadMineModuleDetailViewFactory.proxyProvideView(module, target);
    }

    private ReadDetailModel createDetailModel() {
      return new ReadDetailModel(apiServiceProvider.get());
    }

    private ReadDetailContract.Model provideDetailModel() {
      return ReadMineModuleDetailModelFactory.proxyProvideModel(module, createDetailModel());
    }

    /**
     * Same presenter class as ReadDetailAct's base presenter, but built over ReadMineModule's
     * factories and a separate ReadDetailModel.
     */
    private ReadDetailPresenter createDetailPresenter() {
      return new ReadDetailPresenter(provideDetailView(), provideDetailModel());
    }

    private void initialize(ReadMineFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(ReadMineFragment instance) {
      injectMembers(instance);
    }

    /**
     * The read presenter fills the base slot, so ReadMineFragment's base class sees the read
     * presenter, not the detail one.
     */
    private ReadMineFragment injectMembers(ReadMineFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, createReadPresenter());
      ReadMineFragmentInjector.injectDetailPresenter(instance, createDetailPresenter());
      ReadMineFragmentInjector.injectCoreService(instance, DoubleCheck.lazy(coreServiceFactory));
      return instance;
    }
  }

  private final class ReadResourceFragmentSubcomponentBuilder
      extends ReadResourceFragmentModule.ReadResourceFragmentSubcomponent.Builder {
    private ReadResourceModule module;

    private ReadResourceFragment target;

    @Override
    public ReadResourceFragmentModule.ReadResourceFragmentSubcomponent build() {
      if (module == null) {
        this.module = new ReadResourceModule();
      }
      if (target == null) {
        throw new IllegalStateException(ReadResourceFragment.class.getCanonicalName() + " must be set");
      }
      return new ReadResourceFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReadResourceFragment instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The resource fragment pairs ReadResourcePresenter with a new ReadResourceModel. ReadSearchAct
   * uses the same pairing with its own adapter.
   */
  private final class ReadResourceFragmentSubcomponentImpl
      implements ReadResourceFragmentModule.ReadResourceFragmentSubcomponent {
    private ReadResourceModule module;

    private ReadResourceFragment target;

    private ReadResourceFragmentSubcomponentImpl(ReadResourceFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private ReadResourceContract.View provideView() {
      return ReadResourceModuleViewFactory.proxyProvideView(module, target);
    }

    private ReadResourceModel createResourceModel() {
      return new ReadResourceModel(apiServiceProvider.get());
    }

    private ReadResourceContract.Model provideResourceModel() {
      return ReadResourceModuleModelFactory.proxyProvideModel(module, createResourceModel());
    }

    private ReadResourcePresenter createPresenter() {
      return new ReadResourcePresenter(provideView(), provideResourceModel());
    }

    private void initialize(ReadResourceFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(ReadResourceFragment instance) {
      injectMembers(instance);
    }

    /**
     * Unlike ReadSearchAct, this fragment gets no adapter from the component, only the presenter.
     */
    private ReadResourceFragment injectMembers(ReadResourceFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class ReadRecordFragmentSubcomponentBuilder
      extends ReadRecordFragmentModule.ReadRecordFragmentSubcomponent.Builder {
    private ReadRecordModule module;

    private ReadRecordFragment target;

    @Override
    public ReadRecordFragmentModule.ReadRecordFragmentSubcomponent build() {
      if (module == null) {
        this.module = new ReadRecordModule();
      }
      if (target == null) {
        throw new IllegalStateException(ReadRecordFragment.class.getCanonicalName() + " must be set");
      }
      return new ReadRecordFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReadRecordFragment instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The base slot holds the UploadPresenter, built over RecordContract and a new ReadRecordModel.
   * A read presenter over a separate ReadModel is set as its own field.
   */
  private final class ReadRecordFragmentSubcomponentImpl
      implements ReadRecordFragmentModule.ReadRecordFragmentSubcomponent {
    private ReadRecordModule module;

    private ReadRecordFragment target;

    private ReadRecordFragmentSubcomponentImpl(ReadRecordFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private RecordContract.View provideRecordView() {
      return ReadRecordModuleRecordViewFactory.proxyProvideView(module, target);
    }

    private ReadRecordModel createRecordModel() {
      return new ReadRecordModel(apiServiceProvider.get());
    }

    private RecordContract.Model provideRecordModel() {
      return ReadRecordModuleRecordModelFactory.proxyProvideModel(module, createRecordModel());
    }

    private UploadPresenter createUploadPresenter() {
      return new UploadPresenter(provideRecordView(), provideRecordModel());
    }

    private ReadContract.View provideReadView() {
      return ReadRecordModuleReadViewFactory.proxyProvideView(module, target);
    }

    private ReadModel createReadModel() {
      return new ReadModel(apiServiceProvider.get());
    }

    private ReadContract.Model provideReadModel() {
      return ReadRecordModuleReadModelFactory.proxyProvideModel(module, createReadModel());
    }

    private ReadPresenterImpl createReadPresenter() {
      return new ReadPresenterImpl(provideReadView(), provideReadModel());
    }

    private void initialize(ReadRecordFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(ReadRecordFragment instance) {
      injectMembers(instance);
    }

    /**
     * Four members in order: upload presenter, read presenter, a new ReadMomentRecordAdapter and a
     * lazy core service.
     */
    private ReadRecordFragment injectMembers(ReadRecordFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, createUploadPresenter());
      ReadRecordFragmentInjector.injectReadPresenter(instance, createReadPresenter());
      ReadRecordFragmentInjector.injectAdapter(instance, new ReadMomentRecordAdapter());
      ReadRecordFragmentInjector.injectCoreService(instance, DoubleCheck.lazy(coreServiceFactory));
      return instance;
    }
  }

  private final class ReadVideoFragmentSubcomponentBuilder
      extends ReadVideoFragmentModule.ReadVideoFragmentSubcomponent.Builder {
    private ReadVideoModule module;

    private ReadVideoFragment target;

    @Override
    public ReadVideoFragmentModule.ReadVideoFragmentSubcomponent build() {
      if (module == null) {
        this.module = new ReadVideoModule();
      }
      if (target == null) {
        throw new IllegalStateException(ReadVideoFragment.class.getCanonicalName() + " must be set");
      }
      return new ReadVideoFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReadVideoFragment instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The video fragment takes only the link presenter, over a new LinkModel, through
   * ReadVideoModule's factories.
   */
  private final class ReadVideoFragmentSubcomponentImpl
      implements ReadVideoFragmentModule.ReadVideoFragmentSubcomponent {
    private ReadVideoModule module;

    private ReadVideoFragment target;

    private ReadVideoFragmentSubcomponentImpl(ReadVideoFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private LinkContract.View provideLinkView() {
      return ReadVideoModuleViewFactory.proxyProvideView(module, target);
    }

    private LinkModel createLinkModel() {
      return new LinkModel(apiServiceProvider.get());
    }

    private LinkContract.Model provideLinkModel() {
      return ReadVideoModuleModelFactory.proxyProvideModel(module, createLinkModel());
    }

    private LinkPresenterImpl createLinkPresenter() {
      return new LinkPresenterImpl(provideLinkView(), provideLinkModel());
    }

    private void initialize(ReadVideoFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(ReadVideoFragment instance) {
      injectMembers(instance);
    }

    /**
     * The link presenter fills the base fragment slot, so this fragment's base presenter is a
     * LinkPresenterImpl.
     */
    private ReadVideoFragment injectMembers(ReadVideoFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, createLinkPresenter());
      return instance;
    }
  }

  private final class NewsFragmentSubcomponentBuilder
      extends NewsFragmentModule.NewsFragmentSubcomponent.Builder {
    private NewsModule module;

    private NewsFragment target;

    @Override
    public NewsFragmentModule.NewsFragmentSubcomponent build() {
      if (module == null) {
        this.module = new NewsModule();
      }
      if (target == null) {
        throw new IllegalStateException(NewsFragment.class.getCanonicalName() + " must be set");
      }
      return new NewsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewsFragment instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The news fragment: a NewsPresenter over a new NewsModel through NewsModule's factories, plus a
   * new NewsAdapter.
   */
  private final class NewsFragmentSubcomponentImpl
      implements NewsFragmentModule.NewsFragmentSubcomponent {
    private NewsModule module;

    private NewsFragment target;

    private NewsFragmentSubcomponentImpl(NewsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private NewsContract.View provideView() {
      return NewsModuleViewFactory.proxyProvideView(module, target);
    }

    private NewsModel createNewsModel() {
      return new NewsModel(apiServiceProvider.get());
    }

    private NewsContract.Model provideNewsModel() {
      return NewsModuleModelFactory.proxyProvideModel(module, createNewsModel());
    }

    private NewsPresenter createPresenter() {
      return new NewsPresenter(provideView(), provideNewsModel());
    }

    private void initialize(NewsFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.target = builder.target;
    }

    @Override
    public void inject(NewsFragment instance) {
      injectMembers(instance);
    }

    /**
     * Presenter first, then adapter. Each injection of the news fragment creates both anew, so two
     * NewsFragment instances never share list state through this component.
     */
    private NewsFragment injectMembers(NewsFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, createPresenter());
      NewsFragmentInjector.injectAdapter(instance, new NewsAdapter());
      return instance;
    }
  }
}
