/*
 * Builds the app-wide object graph and serves every inject call from it. The Builder requires an
 * AppModule and defaults the NetworkModule. The private constructor then runs initialize, which
 * creates the factories, caches the shared objects, and builds one members injector per injectable
 * type from those providers. Each inject overload forwards to the injector for its type, so every
 * injector draws on the same cached objects.
 */
package com.meltadex.ucar.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.CTApplicationMembersInjector;
import com.meltadex.ucar.app.LocationReporter;
import com.meltadex.ucar.app.LocationReporterMembersInjector;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.app.location.GpsLocationListener;
import com.meltadex.ucar.app.receiver.AppReceiver;
import com.meltadex.ucar.app.receiver.AppReceiver_MembersInjector;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.http.interceptor.HeaderInterceptor;
import com.meltadex.ucar.http.interceptor.HeaderInterceptorMembersInjector;
import com.meltadex.ucar.http.manager.HttpManager;
import com.meltadex.ucar.model.chat.Message;
import com.meltadex.ucar.model.chat.Message_MembersInjector;
import com.meltadex.ucar.model.chat.NormalConversation;
import com.meltadex.ucar.model.chat.NormalConversation_MembersInjector;
import com.meltadex.ucar.presenter.BasePresenter;
import com.meltadex.ucar.presenter.BasePresenter_MembersInjector;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.BaseActivityMembersInjector;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.BaseFragment_MembersInjector;
import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.meltadex.ucar.ui.adapter.ChatAdapterMembersInjector;
import com.meltadex.ucar.ui.adapter.ConversationAdapter;
import com.meltadex.ucar.ui.adapter.ConversationAdapterInjector;
import com.meltadex.ucar.ui.adapter.DiscussionGroupAdapter;
import com.meltadex.ucar.ui.adapter.DiscussionGroupAdapter_MembersInjector;
import com.meltadex.ucar.ui.adapter.FriendFutureAdapter;
import com.meltadex.ucar.ui.adapter.FriendFutureAdapterMembersInjector;
import com.meltadex.ucar.ui.adapter.MemberListAdapter;
import com.meltadex.ucar.ui.adapter.MemberListAdapterInjector;
import com.meltadex.ucar.ui.adapter.ProblemAdapter2;
import com.meltadex.ucar.ui.adapter.ProblemAdapter_MembersInjector;
import com.meltadex.ucar.ui.adapter.GroupBaseAdapter;
import com.meltadex.ucar.ui.adapter.GroupBaseAdapterMembersInjector;
import com.meltadex.ucar.ui.adapter.ProblemMainAdapter;
import com.meltadex.ucar.ui.adapter.ProblemMainAdapterMembersInjector;
import com.meltadex.ucar.ui.adapter.ProblemAnswerAdapter;
import com.meltadex.ucar.ui.adapter.ProblemAnswerAdapterMembersInjector;
import com.meltadex.ucar.ui.adapter.ProblemListAdapter;
import com.meltadex.ucar.ui.adapter.ProblemListAdapterMembersInjector;
import com.meltadex.ucar.ui.club.goods.ClubGoodsOrderFragment;
import com.meltadex.ucar.ui.club.goods.ClubGoodsOrderFragmentFactory;
import com.meltadex.ucar.ui.club.goods.ClubServiceOrderFragment;
import com.meltadex.ucar.ui.club.goods.ClubServiceOrderFragmentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Fields are assigned only in initialize and never reassigned, so all state is fixed once the
 * constructor returns.
 */
public final class DaggerAppComponent implements AppComponent {
    private MembersInjector<ProblemListAdapter> problemListAdapterInjector;
    private MembersInjector<Message> messageInjector;
    private MembersInjector<NormalConversation> conversationInjector;
    private MembersInjector<BasePresenter> messageServiceInjector;
    private Provider<Context> contextProvider;
    private Provider<ApiClient> apiClientProvider;
    /**
     * Cached UCarApi, read by SessionFactory, by the activity and fragment injectors, and by the
     * Message, NormalConversation, BasePresenter and LocationReporter injectors.
     */
    private  Provider<UCarApi> apiProvider;
    private Provider<SharedPreferences> preferencesProvider;
    /**
     * Cached UserManager and the most widely used provider; it is the only dependency of the
     * adapter injectors and the HeaderInterceptor injector.
     */
    private Provider<UserManager> sessionProvider;
    private Provider<HttpManager> httpManagerProvider;
    private Provider<GpsLocationListener> appManagerProvider;
    private MembersInjector<CTApplication> applicationInjector;
    /**
     * Cached LocationReporter handed to the activity and fragment injectors;
     * inject(LocationReporter) uses appConfigInjector instead.
     */
    private Provider<LocationReporter> appConfigProvider;
    private MembersInjector<BaseActivity> activityInjector;
    private MembersInjector<BaseFragment> dialogInjector;
    private MembersInjector<ClubServiceOrderFragment> clubOrderInjector;
    private MembersInjector<ClubGoodsOrderFragment> clubGoodsOrderInjector;
    /**
     * Cached CTApplication, used only by the AppReceiver injector.
     */
    private Provider<CTApplication> applicationProvider;
    private MembersInjector<AppReceiver> connectionReceiverInjector;
    private MembersInjector<HeaderInterceptor> responseHandlerInjector;
    private MembersInjector<LocationReporter> appConfigInjector;
    private MembersInjector<FriendFutureAdapter> conversationPresenterInjector;
    private MembersInjector<ConversationAdapter> conversationAdapterInjector;
    private MembersInjector<DiscussionGroupAdapter> discussionAdapterInjector;
    private MembersInjector<ChatAdapter> chatAdapterInjector;
    private MembersInjector<MemberListAdapter> contactAdapterInjector;
    private MembersInjector<GroupBaseAdapter> chatListInjector;
    private MembersInjector<ProblemAnswerAdapter> goodsAdapterInjector;
    private MembersInjector<ProblemMainAdapter> orderAdapterInjector;
    private MembersInjector<ProblemAdapter2> noticeAdapterInjector;

    /**
     * Private, so the only way to get here is Builder.build(), which has already checked appModule
     * and filled in networkModule.
     */
    private DaggerAppComponent(DaggerAppComponent.Builder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    public static DaggerAppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Order matters here. Each factory captures the provider fields it is given at creation, so a
     * dependency must be assigned before anything that uses it. If the apiProvider line ran before
     * apiClientProvider, ApiFactory would get a null provider: that trips its assert when
     * assertions are on, and otherwise fails with NullPointerException on the first get().
     */
    private void initialize(final DaggerAppComponent.Builder builder) {
        // DoubleCheck.provider delays the module call until the first get() and returns that same
        // instance afterwards; without it, each get() would call AppModule again.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
        this.apiClientProvider = DoubleCheck.provider(HttpClientFactory.create(builder.networkModule, this.contextProvider));
        // On the first apiProvider.get(), apiClientProvider.get() runs, which runs
        // contextProvider.get(); one ApiClient and one UCarApi are created, and later calls return
        // the stored UCarApi without touching ApiClient.
        this.apiProvider = DoubleCheck.provider(ApiFactory.create(builder.networkModule, this.apiClientProvider));
        this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(builder.appModule, this.contextProvider));
        // The first sessionProvider.get() pulls the context, then the UCarApi (building the
        // ApiClient if needed), then the "UCar" preferences, and passes them to
        // NetworkModule.provideSession; every later get() returns that one UserManager.
        this.sessionProvider = DoubleCheck.provider(SessionFactory.create(builder.networkModule, this.contextProvider, this.apiProvider, this.preferencesProvider));
        this.httpManagerProvider = DoubleCheck.provider(HttpManagerFactory.create(builder.appModule, this.contextProvider));
        this.appManagerProvider = DoubleCheck.provider(AppManagerFactory.create(builder.appModule, this.contextProvider, this.httpManagerProvider));
        // Members injectors are not wrapped in DoubleCheck. Each is created once here and reused
        // for every inject call of its type, while the objects it hands out come from the cached
        // providers above.
        this.applicationInjector = CTApplicationMembersInjector.create(this.sessionProvider, this.appManagerProvider);
        this.appConfigProvider = DoubleCheck.provider(AppConfigFactory.create(builder.appModule, this.contextProvider));
        this.activityInjector = BaseActivityMembersInjector.create(this.sessionProvider, this.appManagerProvider, this.appConfigProvider, this.apiProvider);
        this.dialogInjector = BaseFragment_MembersInjector.create(this.sessionProvider, this.apiProvider, this.appConfigProvider, this.appManagerProvider);
        this.clubOrderInjector = ClubServiceOrderFragmentFactory.create(this.sessionProvider, this.apiProvider, this.appConfigProvider, this.appManagerProvider);
        this.clubGoodsOrderInjector = ClubGoodsOrderFragmentFactory.create(this.sessionProvider, this.apiProvider, this.appConfigProvider, this.appManagerProvider);
        // Created after the injectors above, which works because only connectionReceiverInjector,
        // built next, depends on it.
        this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
        this.connectionReceiverInjector = AppReceiver_MembersInjector.create(this.applicationProvider);
        this.responseHandlerInjector = HeaderInterceptorMembersInjector.create(this.sessionProvider);
        // The LocationReporter from appConfigProvider is made with new LocationReporter(), so it
        // gets none of these three members unless it is passed to inject(LocationReporter).
        this.appConfigInjector = LocationReporterMembersInjector.create(this.sessionProvider, this.contextProvider, this.apiProvider);
        this.conversationPresenterInjector = FriendFutureAdapterMembersInjector.create(this.sessionProvider);
        this.conversationAdapterInjector = ConversationAdapterInjector.create(this.sessionProvider);
        this.discussionAdapterInjector = DiscussionGroupAdapter_MembersInjector.create(this.sessionProvider);
        this.chatAdapterInjector = ChatAdapterMembersInjector.create(this.sessionProvider);
        this.contactAdapterInjector = MemberListAdapterInjector.create(this.sessionProvider);
        this.chatListInjector = GroupBaseAdapterMembersInjector.create(this.sessionProvider);
        this.goodsAdapterInjector = ProblemAnswerAdapterMembersInjector.create(this.sessionProvider);
        this.orderAdapterInjector = ProblemMainAdapterMembersInjector.create(this.sessionProvider);
        this.noticeAdapterInjector = ProblemAdapter_MembersInjector.create(this.sessionProvider);
        this.problemListAdapterInjector = ProblemListAdapterMembersInjector.create(this.sessionProvider);
        // Message and NormalConversation take the API before the session, while BasePresenter
        // takes them the other way round; each argument order must match that injector's create
        // signature.
        this.messageInjector = Message_MembersInjector.create(this.apiProvider, this.sessionProvider);
        this.conversationInjector = NormalConversation_MembersInjector.create(this.apiProvider, this.sessionProvider);
        this.messageServiceInjector = BasePresenter_MembersInjector.create(this.sessionProvider, this.apiProvider);
    }

    /**
     * Every inject overload forwards straight to the injector built in initialize for that exact
     * type.
     */
    @Override
    public void inject(CTApplication application) {
        this.applicationInjector.injectMembers(application);
    }

    @Override
    public void inject(AppReceiver connectionReceiver) {
        this.connectionReceiverInjector.injectMembers(connectionReceiver);
    }

    @Override
    public void inject(LocationReporter appConfig) {
        this.appConfigInjector.injectMembers(appConfig);
    }

    @Override
    public void inject(BasePresenter messageService) {
        this.messageServiceInjector.injectMembers(messageService);
    }

    @Override
    public void inject(HeaderInterceptor responseHandler) {
        this.responseHandlerInjector.injectMembers(responseHandler);
    }

    @Override
    public void inject(Message message) {
        this.messageInjector.injectMembers(message);
    }

    @Override
    public void inject(NormalConversation conversation) {
        this.conversationInjector.injectMembers(conversation);
    }

    @Override
    public void inject(ChatAdapter recyclerBase) {
        this.chatAdapterInjector.injectMembers(recyclerBase);
    }

    @Override
    public void inject(DiscussionGroupAdapter recyclerBase) {
        this.discussionAdapterInjector.injectMembers(recyclerBase);
    }

    /**
     * Injectors pair with overloads by type argument, not by field name: FriendFutureAdapter uses
     * conversationPresenterInjector.
     */
    @Override
    public void inject(FriendFutureAdapter goodsAdapter) {
        this.conversationPresenterInjector.injectMembers(goodsAdapter);
    }

    @Override
    public void inject(ProblemAdapter2 noticeAdapter) {
        this.noticeAdapterInjector.injectMembers(noticeAdapter);
    }

    @Override
    public void inject(ProblemAnswerAdapter goodsAdapter) {
        this.goodsAdapterInjector.injectMembers(goodsAdapter);
    }

    @Override
    public void inject(ProblemListAdapter ruleAdapter) {
        this.problemListAdapterInjector.injectMembers(ruleAdapter);
    }

    @Override
    public void inject(ConversationAdapter adapter) {
        this.conversationAdapterInjector.injectMembers(adapter);
    }

    @Override
    public void inject(MemberListAdapter adapter) {
        this.contactAdapterInjector.injectMembers(adapter);
    }

    @Override
    public void inject(ProblemMainAdapter adapter) {
        this.orderAdapterInjector.injectMembers(adapter);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
        this.activityInjector.injectMembers(baseActivity);
    }

    @Override
    public void inject(ClubServiceOrderFragment clubServiceOrderFragment) {
        this.clubOrderInjector.injectMembers(clubServiceOrderFragment);
    }

    @Override
    public void inject(ClubGoodsOrderFragment clubGoodsOrderFragment) {
        this.clubGoodsOrderInjector.injectMembers(clubGoodsOrderFragment);
    }

    /**
     * A BaseFragment argument uses dialogInjector, even when it is a club fragment typed as
     * BaseFragment. That injector gets the same four providers, in the same order, as the two club
     * fragment injectors.
     */
    @Override
    public void inject(BaseFragment baseDialog) {
        this.dialogInjector.injectMembers(baseDialog);
    }

    /**
     * Obtained only through DaggerAppComponent.builder(). Each build() makes a new component with
     * its own DoubleCheck caches, so two builds yield two separate UserManager instances.
     */
    public static final class Builder {
        private AppModule appModule;
        private NetworkModule networkModule;

        private Builder() {
        }

        public DaggerAppComponent.Builder appModule(AppModule appModule) {
            // checkNotNull throws NullPointerException at once on a null module, so a null is
            // never stored; calling a setter again replaces the earlier module.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public DaggerAppComponent.Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public AppComponent build() {
            // Without an AppModule the graph has no Context or application, so build() throws
            // IllegalStateException with the text "com.meltadex.ucar.app.di.AppModule must be
            // set".
            if(this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else {
                // NetworkModule falls back to a default instance when none was given
                if(this.networkModule == null) {
                    // The default is stored back into the Builder, so a later build() reuses this
                    // same NetworkModule.
                    this.networkModule = new NetworkModule();
                }

                return new DaggerAppComponent(this);
            }
        }
    }
}
