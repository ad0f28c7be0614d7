/*
 * Presents a PictureBookFragment as UnlockContract.View through PictureBookModule.provideView.
 * HomeModuleUnlockViewFactory supplies the same view type from a HomeFragment, so the unlock
 * contract can be backed by either fragment.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.goodsunlock.UnlockContract;
import com.fenrimex.jingle.business.picturebook.PictureBookFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PictureBookModuleViewFactory implements Factory<UnlockContract.View> {
  private PictureBookModule module;

  private Provider<PictureBookFragment> provider;

  public PictureBookModuleViewFactory(PictureBookModule module, Provider<PictureBookFragment> provider) { this.module = module; this.provider = provider; }

  @Override
  public UnlockContract.View get() {
    return provideInstance();
  }

  public UnlockContract.View provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static UnlockContract.View provideFromProvider(PictureBookModule module, Provider<PictureBookFragment> provider) {
    // The provider is looked up afresh on each call, and the factory keeps no reference to the
    // fragment it returns.
    return proxyProvideView(module, provider.get());
  }

  public static UnlockContract.View proxyProvideView(PictureBookModule module, PictureBookFragment view) {
    return Preconditions.checkNotNull(module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
