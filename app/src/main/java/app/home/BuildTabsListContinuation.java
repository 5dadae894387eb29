/*
 * Builds the list of bottom tabs for the home screen in one step, without suspending. The home,
 * center and profile tabs always come first. Each takes its label from its part of the custom app
 * config, or an empty string when that part or its name is missing. A shop tab is inserted before
 * the profile tab, and a chat tab is appended at the end, only when the center permissions switch
 * them on. The finished list is returned as the coroutine result.
 */
package app.home;

import com.Zaltalin.TgApp.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import customapp.CustomAppState;
import kotlin.jvm.functions.Function2;
import navkeys.TabItemKey;
import repositories.SettingsRepository;
import tabs.TabItem;
import tabs.TabKeys;

import com.zalnerix.common.entities.api.customapp.CenterCustomization;
import com.zalnerix.common.entities.api.customapp.ChatCustomization;
import com.zalnerix.common.entities.api.customapp.CustomAppDto;
import com.zalnerix.common.entities.api.customapp.HomeCustomWrapperKt;
import com.zalnerix.common.entities.api.customapp.HomeCustomization;
import com.zalnerix.common.entities.api.customapp.ProfileCustomization;
import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomization;
import com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomization;
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization;

import java.util.ArrayList;

/**
 * Builds the home tabs from the custom app settings; shop and chat tabs depend on the
 * center permissions.
 */
public final class BuildTabsListContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;

    public BuildTabsListContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BuildTabsListContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh copy bound to the given continuation and runs its body with Unit, so
        // each invocation starts from scratch.
        return ((BuildTabsListContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any tab is built.
        ResultKt.throwOnFailure(obj);
        HomeViewModel homeViewModel = this.viewModel;
        homeViewModel.getClass();
        TabItem[] tabItemArr = new TabItem[3];
        TabItemKey tabItemKey = TabKeys.homeKey;
        SettingsRepository settingsRepository = homeViewModel.settingsRepository;
        CustomAppDto customApp = settingsRepository.customAppState.customApp;
        HomeCustomization start;
        HomeTabCustomization homeTabCustomization;
        // The start section is converted only when both the custom app and its start part exist;
        // otherwise the home tab has no customization.
        if (customApp != null && (start = customApp.getStart()) != null) {
            homeTabCustomization = HomeCustomWrapperKt.toHomeTabCustomization(start);
        } else {
            homeTabCustomization = null;
        }
        String str = "";
        String name;
        // A null customization and a null name both fall back to an empty label.
        if (homeTabCustomization == null || (name = homeTabCustomization.getName()) == null) {
            name = "";
        }
        tabItemArr[0] = new TabItem(tabItemKey, R.drawable.ic_tab_home, name);
        TabItemKey tabItemKey2 = TabKeys.centerKey;
        // The center and profile tabs read customApp again from the same state object instead of
        // reusing the value read for the home tab.
        CustomAppState customAppState = settingsRepository.customAppState;
        CustomAppDto customApp2 = customAppState.customApp;
        CenterCustomization center;
        CenterTabCustomization centerTabCustomization;
        if (customApp2 != null && (center = customApp2.getCenter()) != null) {
            centerTabCustomization = HomeCustomWrapperKt.toCenterTabCustomization(center);
        } else {
            centerTabCustomization = null;
        }
        String name2;
        if (centerTabCustomization == null || (name2 = centerTabCustomization.getName()) == null) {
            name2 = "";
        }
        tabItemArr[1] = new TabItem(tabItemKey2, R.drawable.ic_tab_center, name2);
        TabItemKey tabItemKey3 = TabKeys.profileKey;
        CustomAppDto customApp3 = customAppState.customApp;
        ProfileCustomization profile;
        ProfileTabCustomization profileTabCustomization;
        if (customApp3 != null && (profile = customApp3.getProfile()) != null) {
            profileTabCustomization = HomeCustomWrapperKt.toProfileTabCustomization(profile);
        } else {
            profileTabCustomization = null;
        }
        // str still holds the empty string here unless the profile customization carries a name.
        if (profileTabCustomization != null) {
            String name3 = profileTabCustomization.getName();
            if (name3 != null) {
                str = name3;
            }
        }
        tabItemArr[2] = new TabItem(tabItemKey3, R.drawable.ic_tab_profile, str);
        // The list starts as [home, center, profile]; the optional tabs below change its size and
        // positions.
        ArrayList tabItems = CollectionsKt.arrayListOf(tabItemArr);
        if (settingsRepository.centerSettings().getCenterPermission().isActiveShop()) {
            // Index 2 puts shop between center and profile, giving [home, center, shop, profile];
            // the shop tab gets a null label.
            tabItems.add(2, new TabItem(TabKeys.shopKey, R.drawable.ic_tab_shop, null));
        }
        if (settingsRepository.centerSettings().getCenterPermission().isActiveChat()) {
            TabItemKey tabItemKey4 = TabKeys.chatKey;
            CustomAppDto customApp4 = customAppState.customApp;
            ChatCustomization chat;
            if (customApp4 == null || (chat = customApp4.getChat()) == null) {
                chat = new ChatCustomization();
            }
            // The chat tab is appended last, so with both permissions on the list is [home,
            // center, shop, profile, chat], and with only chat on it is [home, center, profile,
            // chat]. When no chat config exists, the label is the name of a newly built
            // ChatCustomization.
            tabItems.add(new TabItem(tabItemKey4, R.drawable.ic_tab_chat, chat.getName()));
        }
        return tabItems;
    }
}
