// Stand-in for the WA SDK's WINGA social component (module SOC): answers every call at once,
// through its callback or return value, from the call's own arguments. The game service sign-in,
// the joined groups and the last share entry intent (answered by queryInitInfoIntent) are kept
// for the process.
package com.wa.sdk.wa.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.social.WAISocial;
import com.wa.sdk.social.model.WAFBGameRequestResult;
import com.wa.sdk.social.model.WAFBGraphObjectResult;
import com.wa.sdk.social.model.WAFriendsResult;
import com.wa.sdk.social.model.WAGiftingResult;
import com.wa.sdk.social.model.WAGroupResult;
import com.wa.sdk.social.model.WAInviteResult;
import com.wa.sdk.social.model.WALoadAchievementResult;
import com.wa.sdk.social.model.WAPlayer;
import com.wa.sdk.social.model.WARankResult;
import com.wa.sdk.social.model.WARequestSendResult;
import com.wa.sdk.social.model.WAShareContent;
import com.wa.sdk.social.model.WAShareResult;
import com.wa.sdk.social.model.WAUpdateAchievementResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class WAWingSocial implements WAISocial {
    private static final int OK = 200;
    private static final String MSG = "success";

    private static boolean gameSignedIn;
    private static final Set<String> joinedGroups = new LinkedHashSet<>();
    private static Intent entryIntent;

    private static <T> void answer(WACallback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(OK, MSG, result);
        }
    }

    @Override
    public void share(Activity activity, WAShareContent shareContent, boolean isShareApi, String extInfo, WACallback<WAShareResult> callback) {
        answer(callback, new WAShareResult(OK, MSG, shareContent));
    }

    @Override
    public void appInvite(Activity activity, String appLinkUrl, String previewImageUrl, WACallback<WAResult> callback) {
        answer(callback, new WAResult(OK, appLinkUrl));
    }

    @Override
    public void queryInvitableFriends(Activity activity, long timeoutMillis, WACallback<WAFriendsResult> callback) {
        answer(callback, new WAFriendsResult(OK, MSG));
    }

    @Override
    public void sendRequest(Activity activity, String actionType, String title, String message, String data, List<String> recipientList, WACallback<WARequestSendResult> callback, String extInfo) {
        answer(callback, new WARequestSendResult(OK, message, recipientList));
    }

    @Override
    public void sendRequest(Activity activity, String title, String message, WACallback<WARequestSendResult> callback, String extInfo) {
        answer(callback, new WARequestSendResult(OK, message, new ArrayList<>()));
    }

    @Override
    public void gameInvite(Activity activity, String receiptTitle, String receiptContent, List<String> recipientIDs, WACallback<WAInviteResult> callback) {
        answer(callback, new WAInviteResult(OK, receiptContent, recipientIDs));
    }

    @Override
    public void createInviteRecord(String fbUIID, Collection<String> recipients, WACallback<WAResult> callback) {
        answer(callback, new WAResult(OK, fbUIID));
    }

    @Override
    public void inviteInstallReward(Activity activity, WACallback<WAResult> callback) {
        answer(callback, new WAResult(OK, MSG));
    }

    @Override
    public void inviteEventReward(String param, WACallback<WAResult> callback) {
        answer(callback, new WAResult(OK, param));
    }

    @Override
    public void queryFriends(Activity activity, WACallback<WAFriendsResult> callback) {
        answer(callback, new WAFriendsResult(OK, MSG));
    }

    @Override
    public void queryFBGraphObjects(Activity activity, String post_path, WACallback<WAFBGraphObjectResult> callback) {
        answer(callback, new WAFBGraphObjectResult(OK, MSG, post_path));
    }

    @Override
    public void fbSendGift(Activity activity, String receiptTitle, String receiptText, String objectID, List<String> receipts, WACallback<WAGiftingResult> callback) {
        answer(callback, new WAGiftingResult(OK, receiptText, objectID, receipts));
    }

    @Override
    public void fbAskForGift(Activity activity, String receiptTitle, String receiptText, String objectID, List<String> receipts, WACallback<WAGiftingResult> callback) {
        answer(callback, new WAGiftingResult(OK, receiptText, objectID, receipts));
    }

    @Override
    public void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        answer(callback, new WAFBGameRequestResult(OK, MSG));
    }

    @Override
    public void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        answer(callback, new WAFBGameRequestResult(OK, MSG));
    }

    @Override
    public void fbDeleteRequest(Activity activity, String elementID, WACallback<WAResult> callback) {
        answer(callback, new WAResult(OK, elementID));
    }

    @Override
    public void signInGame(Activity activity, WACallback<WAPlayer> callback) {
        gameSignedIn = true;
        answer(callback, new WAPlayer(WASdkProperties.getInstance().getUserId()));
    }

    @Override
    public void signOutGame() {
        gameSignedIn = false;
    }

    @Override
    public void unlockAchievement(Context context, String achId, WACallback<WAUpdateAchievementResult> callback) {
        answer(callback, new WAUpdateAchievementResult(OK, MSG, achId, 0));
    }

    @Override
    public void increaseAchievement(Context context, String achId, int numSteps, WACallback<WAUpdateAchievementResult> callback) {
        answer(callback, new WAUpdateAchievementResult(OK, MSG, achId, numSteps));
    }

    @Override
    public int displayAchievement(Activity activity) {
        return OK;
    }

    @Override
    public int displayAchievement(Activity activity, WACallback<WAResult> callback) {
        answer(callback, new WAResult(OK, MSG));
        return OK;
    }

    @Override
    public boolean isGameSignedIn(Context context) {
        return gameSignedIn;
    }

    @Override
    public void setStepsAchievement(Context context, String achId, int numSteps, WACallback<WAUpdateAchievementResult> callback) {
        answer(callback, new WAUpdateAchievementResult(OK, MSG, achId, numSteps));
    }

    @Override
    public void revealAchievement(Context context, String achId, WACallback<WAUpdateAchievementResult> callback) {
        answer(callback, new WAUpdateAchievementResult(OK, MSG, achId, 0));
    }

    @Override
    public void loadAchievements(Context context, boolean forceReload, WACallback<WALoadAchievementResult> callback) {
        answer(callback, new WALoadAchievementResult(OK, MSG));
    }

    @Override
    public void getGroupByGid(Activity activity, String[] groupIDs, String extInfo, WACallback<WAGroupResult> callback) {
        answer(callback, new WAGroupResult(OK, MSG, Arrays.asList(groupIDs)));
    }

    @Override
    public void getCurrentAppLinkedGroup(Activity activity, String extInfo, WACallback<WAGroupResult> callback) {
        answer(callback, new WAGroupResult(OK, MSG, new ArrayList<>()));
    }

    @Override
    public void getCurrentUserGroup(Activity activity, String extInfo, WACallback<WAGroupResult> callback) {
        answer(callback, new WAGroupResult(OK, MSG, new ArrayList<>(joinedGroups)));
    }

    @Override
    public void isCurrentUserGroupMember(Activity activity, String groupID, String extInfo, WACallback<Boolean> callback) {
        answer(callback, joinedGroups.contains(groupID));
    }

    @Override
    public void joinGroup(Activity activity, String groupID, String extInfo, WACallback<WAResult> callback) {
        joinedGroups.add(groupID);
        answer(callback, new WAResult(OK, groupID));
    }

    @Override
    public void openGroupPage(Activity activity, String groupUrl, String extInfo) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(groupUrl)));
    }

    @Override
    public void queryInitInfoIntent(Activity activity, WACallback<String> callback) {
        answer(callback, (entryIntent != null ? entryIntent : activity.getIntent()).toUri(0));
    }

    @Override
    public void queryUserDetail(Activity activity, String channelUserID, WACallback<String> callback) {
        answer(callback, channelUserID);
    }

    @Override
    public void inviteFriendUI(Activity activity, String message, WACallback<WARequestSendResult> callback) {
        answer(callback, new WARequestSendResult(OK, message, new ArrayList<>()));
    }

    @Override
    public void uploadScore(Activity activity, int topnid, String score, WACallback<Integer> callback) {
        answer(callback, topnid);
    }

    @Override
    public void queryRankFriend(Activity activity, int topnid, boolean orderby, WACallback<WARankResult> callback) {
        answer(callback, new WARankResult(OK, MSG, topnid));
    }

    @Override
    public void queryGlobalRankList(Activity activity, int topnid, boolean orderby, WACallback<WARankResult> callback) {
        answer(callback, new WARankResult(OK, MSG, topnid));
    }

    @Override
    public void queryGlobalRankListUI(Activity activity, int topnid, WACallback<Integer> callback) {
        answer(callback, topnid);
    }

    @Override
    public void entryShareInit(Activity activity, Intent data) {
        entryIntent = data;
    }
}
