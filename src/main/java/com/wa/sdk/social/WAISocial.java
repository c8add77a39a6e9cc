/*
 * Declares what one platform's social component must provide: sharing, invites and requests,
 * friend and Graph-object queries, gifts, game sign-in and achievements, groups, and leaderboards.
 * Most calls return nothing and report back through a WACallback typed to their result model.
 * signOutGame, openGroupPage and entryShareInit report nothing at all. isGameSignedIn and both
 * displayAchievement overloads answer right away with a return value instead.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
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

import java.util.Collection;
import java.util.List;

/**
 * A social ("SOC") component of one platform, as WASocialProxy calls it.
 */
public interface WAISocial {

    void share(Activity activity, WAShareContent shareContent, boolean isShareApi, String extInfo, WACallback<WAShareResult> callback);

    void appInvite(Activity activity, String appLinkUrl, String previewImageUrl, WACallback<WAResult> callback);

    /**
     * This is the only call with a timeout set by the caller, given in milliseconds as a long.
     */
    void queryInvitableFriends(Activity activity, long timeoutMillis, WACallback<WAFriendsResult> callback);

    /**
     * This sendRequest overload carries an action type, a data string and an explicit recipient
     * list; the one below takes only a title and message. Both put extInfo after the callback,
     * while share and the group calls put it before, so arguments must follow each signature
     * exactly.
     */
    void sendRequest(Activity activity, String actionType, String title, String message, String data, List<String> recipientList, WACallback<WARequestSendResult> callback, String extInfo);

    void sendRequest(Activity activity, String title, String message, WACallback<WARequestSendResult> callback, String extInfo);

    void gameInvite(Activity activity, String receiptTitle, String receiptContent, List<String> recipientIDs, WACallback<WAInviteResult> callback);

    /**
     * Along with inviteEventReward and signOutGame, this takes neither an Activity nor a Context.
     * Recipients is a Collection rather than a List, so any collection type may be passed.
     */
    void createInviteRecord(String fbUIID, Collection<String> recipients, WACallback<WAResult> callback);

    void inviteInstallReward(Activity activity, WACallback<WAResult> callback);

    void inviteEventReward(String param, WACallback<WAResult> callback);

    void queryFriends(Activity activity, WACallback<WAFriendsResult> callback);

    void queryFBGraphObjects(Activity activity, String post_path, WACallback<WAFBGraphObjectResult> callback);

    void fbSendGift(Activity activity, String receiptTitle, String receiptText, String objectID, List<String> receipts, WACallback<WAGiftingResult> callback);

    void fbAskForGift(Activity activity, String receiptTitle, String receiptText, String objectID, List<String> receipts, WACallback<WAGiftingResult> callback);

    void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback);

    void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback);

    void fbDeleteRequest(Activity activity, String elementID, WACallback<WAResult> callback);

    /**
     * Sign-in reports the player through the callback, while isGameSignedIn below answers
     * synchronously with a boolean.
     */
    void signInGame(Activity activity, WACallback<WAPlayer> callback);

    void signOutGame();

    void unlockAchievement(Context context, String achId, WACallback<WAUpdateAchievementResult> callback);

    void increaseAchievement(Context context, String achId, int numSteps, WACallback<WAUpdateAchievementResult> callback);

    /**
     * Both displayAchievement overloads return an int at once; the second also reports through its
     * callback. The contract leaves the int's meaning to the implementation.
     */
    int displayAchievement(Activity activity);

    int displayAchievement(Activity activity, WACallback<WAResult> callback);

    boolean isGameSignedIn(Context context);

    void setStepsAchievement(Context context, String achId, int numSteps, WACallback<WAUpdateAchievementResult> callback);

    void revealAchievement(Context context, String achId, WACallback<WAUpdateAchievementResult> callback);

    /**
     * forceReload is passed through as a plain flag; the contract says nothing about caching.
     */
    void loadAchievements(Context context, boolean forceReload, WACallback<WALoadAchievementResult> callback);

    void getGroupByGid(Activity activity, String[] groupIDs, String extInfo, WACallback<WAGroupResult> callback);

    void getCurrentAppLinkedGroup(Activity activity, String extInfo, WACallback<WAGroupResult> callback);

    void getCurrentUserGroup(Activity activity, String extInfo, WACallback<WAGroupResult> callback);

    void isCurrentUserGroupMember(Activity activity, String groupID, String extInfo, WACallback<Boolean> callback);

    void joinGroup(Activity activity, String groupID, String extInfo, WACallback<WAResult> callback);

    void openGroupPage(Activity activity, String groupUrl, String extInfo);

    void queryInitInfoIntent(Activity activity, WACallback<String> callback);

    void queryUserDetail(Activity activity, String channelUserID, WACallback<String> callback);

    void inviteFriendUI(Activity activity, String message, WACallback<WARequestSendResult> callback);

    /**
     * uploadScore and the three rank queries share the int topnid. The score travels as a String,
     * and only the two list queries take the boolean orderby.
     */
    void uploadScore(Activity activity, int topnid, String score, WACallback<Integer> callback);

    void queryRankFriend(Activity activity, int topnid, boolean orderby, WACallback<WARankResult> callback);

    void queryGlobalRankList(Activity activity, int topnid, boolean orderby, WACallback<WARankResult> callback);

    void queryGlobalRankListUI(Activity activity, int topnid, WACallback<Integer> callback);

    /**
     * Receives an incoming Intent directly, with no callback and no return value.
     */
    void entryShareInit(Activity activity, Intent data);
}
