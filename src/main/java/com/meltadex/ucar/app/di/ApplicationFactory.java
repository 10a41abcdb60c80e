/*
 * Hands out the CTApplication stored in AppModule and throws NullPointerException with this
 * message if the module holds null. The component wraps this factory in DoubleCheck, so the first
 * result is kept.
 */
package com.meltadex.ucar.app.di;

import com.meltadex.ucar.app.CTApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<CTApplication> {
    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<CTApplication> create(AppModule module) {
        return new ApplicationFactory(module);
    }

    public CTApplication provideApplication() {
        return Preconditions.checkNotNull(module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CTApplication get() {
        return this.provideApplication();
    }
}
