/*
 * Declares the entry points of the app-wide object graph: each overload takes an object that
 * already exists and fills in its injected members from shared providers. DaggerAppComponent
 * implements every overload by forwarding to one members injector per type, and its Builder is the
 * way to get an instance.
 */
package com.meltadex.ucar.app.di;

import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.LocationReporter;
import com.meltadex.ucar.app.receiver.AppReceiver;
import com.meltadex.ucar.http.interceptor.HeaderInterceptor;
import com.meltadex.ucar.model.chat.Message;
import com.meltadex.ucar.model.chat.NormalConversation;
import com.meltadex.ucar.presenter.BasePresenter;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.meltadex.ucar.ui.adapter.ConversationAdapter;
import com.meltadex.ucar.ui.adapter.DiscussionGroupAdapter;
import com.meltadex.ucar.ui.adapter.FriendFutureAdapter;
import com.meltadex.ucar.ui.adapter.MemberListAdapter;
import com.meltadex.ucar.ui.adapter.ProblemAdapter2;
import com.meltadex.ucar.ui.adapter.ProblemAnswerAdapter;
import com.meltadex.ucar.ui.adapter.ProblemListAdapter;
import com.meltadex.ucar.ui.adapter.ProblemMainAdapter;
import com.meltadex.ucar.ui.club.goods.ClubGoodsOrderFragment;
import com.meltadex.ucar.ui.club.goods.ClubServiceOrderFragment;

/**
 * Overloads are picked by the argument's compile-time type, so a ClubGoodsOrderFragment held in a
 * BaseFragment variable goes to inject(BaseFragment) and gets only what that injector fills.
 */
public interface AppComponent {
    void inject(CTApplication application);

    void inject(AppReceiver receiver);

    void inject(LocationReporter locationReporter);

    void inject(BasePresenter presenter);

    void inject(HeaderInterceptor interceptor);

    void inject(Message message);

    void inject(NormalConversation conversation);

    void inject(ChatAdapter adapter);

    void inject(DiscussionGroupAdapter adapter);

    void inject(FriendFutureAdapter adapter);

    void inject(ProblemAdapter2 adapter);

    void inject(ProblemAnswerAdapter adapter);

    void inject(ProblemListAdapter adapter);

    void inject(ConversationAdapter adapter);

    void inject(MemberListAdapter adapter);

    void inject(ProblemMainAdapter adapter);

    void inject(BaseActivity activity);

    void inject(ClubServiceOrderFragment fragment);

    void inject(ClubGoodsOrderFragment fragment);

    /**
     * Activities and fragments without an overload of their own can only be injected through the
     * base-class overloads above and here.
     */
    void inject(BaseFragment fragment);
}
