package com.wa.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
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
 * Stateless static facade. Each call looks up the channel's "SOC" component through
 * WAComponentFactory anew, caches nothing and forwards its arguments unchanged. When the lookup
 * yields null, the component is never called. Methods with a callback report code 400 through it
 * if it is non-null. The achievement, game-service, group and ranking methods also log under the
 * tag "WA_INTERFACE_2.5.1".
 */
public class WASocialProxy {

    public static boolean isAvailable(String channel) {
        // The result is only compared with null, so this is true exactly when the factory yields a
        // component for this channel under "SOC". A component of another type would throw
        // ClassCastException at the cast rather than return false.
        return (WAISocial) WAComponentFactory.createComponent(channel, "SOC") != null;
    }

    /**
     * Returns the first social channel that is not WINGA, or the last one found
     */
    public static String getCurrChannel() {
        String channel = "";
        // Returns "" when no "SOC" component is registered. Which non-WINGA channel wins depends
        // on the map's iteration order. If every entry is WINGA, the loop never breaks and the
        // last one visited, "WINGA", is returned.
        for (WAComponent component : WASdkProperties.getInstance().getComponentsByModule("SOC").values()) {
            channel = component.getPlaf();
            if (!channel.equals("WINGA")){
                break;
            }
        }
        return channel;
    }

    /**
     * Share content through the given channel.
     *
     * @param activity    Current Activity
     * @param channel     Channel Name
     * @param shareContent  The share content
     * @param isShareApi true using share api, false using share dialog
     * @param extInfo     Provide additional information, such as the caller's name, can be null
     * @param callback    Invoke result returns by callback
     */
    public static void share(Activity activity, String channel, WAShareContent shareContent, boolean isShareApi, String extInfo, WACallback<WAShareResult> callback) {
        // For channel "ABC" the error reads: Platform "ABC" not found module named "SOC". The
        // callback may be null, and the last two onError arguments are always null on this path.
        // Nothing is forwarded to a component.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.share(activity, shareContent, isShareApi, extInfo, callback);
    }

    /**
     * @see #share(Activity, String, WAShareContent, boolean, String, WACallback)
     */
    public static void share(Activity activity, String channel, WAShareContent shareContent, String extInfo, WACallback<WAShareResult> callback) {
        // Defaults isShareApi to false, so this overload always uses the share dialog.
        share(activity, channel, shareContent, false, extInfo, callback);
    }

    /**
     * Sharing your applications to attract new customers
     *
     * @param activity        Current Activity
     * @param channel         Channel Name
     * @param appLinkUrl      After installation and opening the Uri of the app trigger
     * @param previewImageUrl The URL of the preview image
     * @param callback        Invoke result returns by callback
     */
    public static void appInvite(Activity activity, String channel, String appLinkUrl, String previewImageUrl, WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.appInvite(activity, appLinkUrl, previewImageUrl, callback);
    }

    /**
     * Get the list of friends who can be invited
     *
     * @param activity Current Activity
     * @param channel  Channel Name
     * @param timeoutMillis The length of the extension of the callback, in milliseconds
     * @param callback Invoke result returns by callback
     */
    public static void queryInvitableFriends(Activity activity, String channel, long timeoutMillis, WACallback<WAFriendsResult> callback) {
        // timeoutMillis goes to the component unchanged. Zero or negative values are not rejected
        // here.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.queryInvitableFriends(activity, timeoutMillis, callback);
    }

    /**
     * Convenient to invite users who have not installed the current application to install the current application, or send invitation information to friends who have installed the application.
     *
     * @param activity   Current Activity
     * @param channel    Channel Name
     * @param actionType The type of invitation to send a request
     * @param title      The title of the dialog
     * @param message    Request the default information sent
     * @param data        Additional data to be sent with the request that can be retrieved when the recipient accepts the request.
     * @param recipientList This can specify the specific recipient of the request object
     * @param callback   Invoke result returns by callback
     * @param extInfo    Specify the caller to provide some additional information
     */
    public static void sendRequest(Activity activity, String channel, String actionType, String title, String message, String data, List<String> recipientList, WACallback<WARequestSendResult> callback, String extInfo) {
        // recipientList and data are forwarded as given. Null or empty values are not checked here
        // and are left to the component.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.sendRequest(activity, actionType, title, message, data, recipientList, callback, extInfo);
    }

    /**
     * Send a request with only a title and a message
     *
     * @param activity Current Activity
     * @param channel  Channel Name
     * @param title    The title of the dialog
     * @param message  Request the default information sent
     * @param callback Invoke result returns by callback
     * @param extInfo  Specify the caller to provide some additional information
     */
    public static void sendRequest(Activity activity, String channel, String title, String message, WACallback<WARequestSendResult> callback, String extInfo) {
        // This does not delegate to the longer sendRequest overload. It calls the component's own
        // short sendRequest, which alone decides what happens for the missing actionType, data and
        // recipient list.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.sendRequest(activity, title, message, callback, extInfo);
    }

    /**
     * Mainly used in the invitation activities, the order to send game invitations to users
     *
     * @param activity       Current Activity
     * @param channel        Channel Name
     * @param receiptTitle   Receipt Title
     * @param receiptContent Receipt Context
     * @param recipientIDs   The list of recipient user IDs
     * @param callback       Invoke result returns by callback
     */
    public static void gameInvite(Activity activity, String channel, String receiptTitle, String receiptContent, List<String> recipientIDs, WACallback<WAInviteResult> callback) {
        // recipientIDs is forwarded as given. A null or empty list is left for the component to
        // handle.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.gameInvite(activity, receiptTitle, receiptContent, recipientIDs, callback);
    }

    /**
     * Create an invitation record
     *
     * @param context    Context, not used
     * @param channel    Channel Name
     * @param fbUIID     The platform UUID sent to the invitee by the inviter
     * @param recipients The list of platform UUIDs for the recipient
     * @param callback   Invoke result returns by callback
     */
    public static void createInviteRecord(Context context, String channel, String fbUIID, Collection<String> recipients, WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        // The Context is accepted but not passed on, so this overload behaves exactly like the one
        // without it.
        social.createInviteRecord(fbUIID, recipients, callback);
    }

    /**
     * @see #createInviteRecord(Context, String, String, Collection, WACallback)
     */
    public static void createInviteRecord(String channel, String fbUIID, Collection<String> recipients, WACallback<WAResult> callback) {
        // Same component call as the Context overload. The body is duplicated rather than
        // delegated, so the two must be kept in step.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.createInviteRecord(fbUIID, recipients, callback);
    }

    /**
     * Reward the user has installed the application through the invitation
     *
     * @param activity Current Activity
     * @param channel  Channel Name
     * @param callback Invoke result returns by callback
     */
    public static void inviteInstallReward(Activity activity, String channel, WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.inviteInstallReward(activity, callback);
    }

    /**
     * Reward an event of the invitation
     *
     * @param activity Current Activity, not used
     * @param channel  Channel Name
     * @param param    The event name
     * @param callback Invoke result returns by callback
     */
    public static void inviteEventReward(Activity activity, String channel, String param, WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        // The Activity is accepted but not passed on, so this overload behaves exactly like the
        // one without it.
        social.inviteEventReward(param, callback);
    }

    /**
     * @see #inviteEventReward(Activity, String, String, WACallback)
     */
    public static void inviteEventReward(String channel, String param, WACallback<WAResult> callback) {
        // Same component call as the Activity overload. The body is duplicated rather than
        // delegated, so the two must be kept in step.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.inviteEventReward(param, callback);
    }

    /**
     * Query friends who have installed the current application
     *
     * @param activity Current Activity
     * @param channel  Channel Name
     * @param callback Invoke result returns by callback
     */
    public static void queryFriends(Activity activity, String channel, WACallback<WAFriendsResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.queryFriends(activity, callback);
    }

    /**
     * Query Facebook graph objects
     *
     * @param activity  Current Activity
     * @param post_path Facebook graph object type
     * @param callback  Invoke result returns by callback
     */
    public static void queryFBGraphObjects(Activity activity, String post_path, WACallback<WAFBGraphObjectResult> callback) {
        // The channel is fixed to "FACEBOOK", so there is no channel argument. This and the other
        // fb methods fail with 400 whenever no Facebook social component is registered.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.queryFBGraphObjects(activity, post_path, callback);
    }

    /**
     * Send a gift to a Facebook user collection
     *
     * @param activity     Current Activity
     * @param receiptTitle Receipt Title
     * @param receiptText  Receipt Context
     * @param objectID     The corresponding gift ID
     * @param receipts     The ID of the user who receives the gift
     * @param callback     Invoke result returns by callback
     */
    public static void fbSendGift(Activity activity, String receiptTitle, String receiptText, String objectID, List<String> receipts, WACallback<WAGiftingResult> callback) {
        // The same fixed "FACEBOOK" lookup applies. receipts and objectID are forwarded without
        // checks for null or empty values.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.fbSendGift(activity, receiptTitle, receiptText, objectID, receipts, callback);
    }

    /**
     * Pop-up for requesting gifts, players can ask for gift for one or more friends
     *
     * @param activity     Current Activity
     * @param receiptTitle Receipt Title
     * @param receiptText  Receipt Context
     * @param objectID     ID of the requested item
     * @param receipts     The ID of the user who received the request
     * @param callback     Invoke result returns by callback
     */
    public static void fbAskForGift(Activity activity, String receiptTitle, String receiptText, String objectID, List<String> receipts, WACallback<WAGiftingResult> callback) {
        // The same fixed "FACEBOOK" lookup applies. receipts and objectID are forwarded as given.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.fbAskForGift(activity, receiptTitle, receiptText, objectID, receipts, callback);
    }

    /**
     * Query Facebook gift request in the game
     *
     * @param activity Current Activity
     * @param callback Invoke result returns by callback
     */
    public static void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        // The same fixed "FACEBOOK" lookup applies.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.fbQueryReceivedGifts(activity, callback);
    }

    /**
     * Query Facebook request in the game
     *
     * @param activity Current Activity
     * @param callback Invoke result returns by callback
     */
    public static void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        // The same fixed "FACEBOOK" lookup applies.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.fbQueryAskForGiftRequests(activity, callback);
    }

    /**
     * Delete Facebook requests within the game
     *
     * @param activity  Current Activity
     * @param elementID ID of the request item
     * @param callback  Invoke result returns by callback
     */
    public static void fbDeleteRequest(Activity activity, String elementID, WACallback<WAResult> callback) {
        // The same fixed "FACEBOOK" lookup applies. elementID is forwarded as given.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.fbDeleteRequest(activity, elementID, callback);
    }

    /**
     * Sign in the game service.
     *
     * @param activity Current Activity
     * @param channel  Channel Name
     * @param callback Invoke result returns by callback
     */
    public static void signInGame(Activity activity, String channel, WACallback<WAPlayer> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            // On a missing channel the callback is told first, then the error is logged. Both
            // happen before returning.
            LogUtil.e("WA_INTERFACE_2.5.1", "Sign in game service failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.signInGame(activity, callback);
    }

    /**
     * Sign out of the game service
     *
     * @param channel Channel Name
     */
    public static void signOutGame(String channel) {
        // There is no callback. A missing channel is only logged, so the caller cannot tell that
        // sign-out did nothing.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_2.5.1", "Sign out game service failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.signOutGame();
    }

    /**
     * Unlock the achievement
     *
     * @param context Context
     * @param channel Channel Name
     * @param achId   The ID of the achievement
     * @param callback Invoke result returns by callback
     */
    public static void unlockAchievement(Context context, String channel, String achId, WACallback<WAUpdateAchievementResult> callback) {
        // On a missing channel the callback gets 400 before the log entry, and the component is
        // never reached.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_2.5.1", "Unlock achievement failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.unlockAchievement(context, achId, callback);
    }

    /**
     * Add some progress to the incremental achievement
     *
     * @param context  Context
     * @param channel  Channel Name
     * @param achId    The ID of the achievement
     * @param numSteps The number of steps added to this incremental achievement
     * @param callback Invoke result returns by callback
     */
    public static void increaseAchievement(Context context, String channel, String achId, int numSteps, WACallback<WAUpdateAchievementResult> callback) {
        // numSteps is forwarded unchecked. Zero, negative or very large values are left for the
        // component to accept or reject.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_2.5.1", "Increase achievement failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.increaseAchievement(context, achId, numSteps, callback);
    }

    /**
     * Show the achievement list
     *
     * @param activity Current Activity
     * @param channel  Channel Name
     * @return Result code of the call, 400 if the channel is not found
     */
    public static int displayAchievement(Activity activity, String channel) {
        // Returns 400 without touching any component when the channel is missing. Otherwise the
        // component's own return value is passed through unchanged.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_2.5.1", "Display achievement failed: Platform \"" + channel + "\" not found");
            return 400;
        }
        return social.displayAchievement(activity);
    }

    /**
     * @see #displayAchievement(Activity, String)
     */
    public static int displayAchievement(Activity activity, String channel, WACallback<WAResult> callback) {
        // When the channel is missing, the callback is never invoked; only the 400 return value
        // and the log signal the failure.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_2.5.1", "Display achievement failed: Platform \"" + channel + "\" not found");
            return 400;
        }
        return social.displayAchievement(activity, callback);
    }

    /**
     * Get the status quo for the service
     *
     * @param context Context
     * @param channel Channel Name
     * @return Service login or not
     */
    public static boolean isGameSignedIn(Context context, String channel) {
        // A missing channel reads as not signed in (false). From the return value alone, callers
        // cannot tell it apart from a genuine signed-out state.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_2.5.1", "Display achievement failed: Platform \"" + channel + "\" not found");
            return false;
        }
        return social.isGameSignedIn(context);
    }

    /**
     * Set the steps of an incremental achievement
     *
     * @param context  Context
     * @param channel  Channel Name
     * @param achId    Achievement's Id
     * @param numSteps The number of steps
     * @param callback Invoke result returns by callback
     */
    public static void setStepsAchievement(Context context, String channel, String achId, int numSteps, WACallback<WAUpdateAchievementResult> callback) {
        // numSteps is forwarded unchecked here as well; any range rule belongs to the component.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_2.5.1", "Set achievement steps failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.setStepsAchievement(context, achId, numSteps, callback);
    }

    /**
     * Reveal a hidden achievement
     *
     * @param context  Context
     * @param channel  Channel Name
     * @param achId    Achievement's Id
     * @param callback Invoke result returns by callback
     */
    public static void revealAchievement(Context context, String channel, String achId, WACallback<WAUpdateAchievementResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_2.5.1", "Reveal achievement failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.revealAchievement(context, achId, callback);
    }

    /**
     * Load the list of achievements
     *
     * @param context     Context
     * @param channel     Channel Name
     * @param forceReload Whether force reload
     * @param callback    Invoke result returns by callback
     */
    public static void loadAchievements(Context context, String channel, boolean forceReload, WACallback<WALoadAchievementResult> callback) {
        // forceReload is passed straight through. Any caching it controls lives in the component,
        // not in this class.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_2.5.1", "Load achievements failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.loadAchievements(context, forceReload, callback);
    }

    /**
     * Get group by GroupID
     * @param activity Current Activity
     * @param channel Channel Name
     * @param groupIDs Group list
     * @param extInfo Specify the caller to provide some additional information
     * @param callback Invoke result returns by callback
     */
    public static void getGroupByGid(Activity activity, String channel, String[] groupIDs, String extInfo, WACallback<WAGroupResult> callback) {
        // groupIDs is forwarded as the same array. A null or empty array is not checked here.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_2.5.1", "Get group by id failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.getGroupByGid(activity, groupIDs, extInfo, callback);
    }

    /**
     * 获取当前 APP 链入的群组
     * @param activity Current Activity
     * @param channel Channel Name
     * @param extInfo Specify the caller to provide some additional information
     * @param callback Invoke result returns by callback
     */
    public static void getCurrentAppLinkedGroup(Activity activity, String channel, String extInfo, WACallback<WAGroupResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_2.5.1", "Get Current app linked group failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.getCurrentAppLinkedGroup(activity, extInfo, callback);
    }

    /**
     * 获取当前用户所加入的群组
     * @param activity
     * @param channel
     * @param extInfo
     * @param callback
     */
    public static void getCurrentUserGroup(Activity activity, String channel, String extInfo, WACallback<WAGroupResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_2.5.1", "Get current user group failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.getCurrentUserGroup(activity, extInfo, callback);
    }

    /**
     * 查询当前用户是否为组成员
     * @param activity
     * @param channel
     * @param groupID
     * @param extInfo
     * @param callback
     */
    public static void isCurrentUserGroupMember(Activity activity, String channel, String groupID, String extInfo, WACallback<Boolean> callback) {
        // The callback carries a Boolean. A missing channel yields onError(400) rather than false.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_2.5.1", "Get current user if member of group failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.isCurrentUserGroupMember(activity, groupID, extInfo, callback);
    }

    /**
     * 加入群组
     * @param activity
     * @param channel
     * @param groupID
     * @param extInfo
     * @param callback
     */
    public static void joinGroup(Activity activity, String channel, String groupID, String extInfo, WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + channel + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_2.5.1", "Join group failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.joinGroup(activity, groupID, extInfo, callback);
    }

    /**
     * 跳转到社区首页
     * @param activity
     * @param channel
     * @param groupUrl
     * @param extInfo
     */
    public static void openGroupPage(Activity activity, String channel, String groupUrl, String extInfo) {
        // There is no callback. A missing channel is only logged, and groupUrl is forwarded
        // unchecked.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_2.5.1", "Open group page failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.openGroupPage(activity, groupUrl, extInfo);
    }

    /**
     * Query the init info intent of the channel
     */
    public static void queryInitInfoIntent(Activity activity, String channel, WACallback<String> callback) {
        // When the channel is missing, the callback is never invoked and the failure is only
        // logged. A caller waiting on the callback receives no result at all.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_2.5.1", "Query Init Info Intent failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.queryInitInfoIntent(activity, callback);
    }

    /**
     * 获取用户详细信息
     * @param activity
     * @param channel
     * @param channelUserID
     * @param callback
     */
    public static void queryUserDetail(Activity activity, String channel, String channelUserID, WACallback<String> callback) {
        // As in queryInitInfoIntent, a missing channel leaves the callback uninvoked; only the log
        // records it.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_2.5.1", "Query User Detail failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.queryUserDetail(activity, channelUserID, callback);
    }

    /**
     * 邀请好友界面
     * @param activity
     * @param channel
     * @param message
     * @param callback
     */
    public static void inviteFriendUI(Activity activity, String channel, String message, WACallback<WARequestSendResult> callback) {
        // A missing channel only logs; the callback receives neither a result nor an error.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_2.5.1", "Invite Friend UI failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.inviteFriendUI(activity, message, callback);
    }

    /**
     * 上传分数
     * @param activity
     * @param channel
     * @param topnid
     * @param score
     * @param callback
     */
    public static void uploadScore(Activity activity, String channel, int topnid, String score, WACallback<Integer> callback) {
        // Missing channel: logged only, callback never invoked. topnid and score go to the
        // component without any range or format check.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_2.5.1", "Upload Score failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.uploadScore(activity, topnid, score, callback);
    }

    /**
     * 查询好友排行榜
     * @param activity
     * @param channel
     * @param topnid
     * @param orderby
     * @param callback
     */
    public static void queryRankFriend(Activity activity, String channel, int topnid, boolean orderby, WACallback<WARankResult> callback) {
        // Missing channel: logged only, callback never invoked. topnid and orderby are forwarded
        // as given.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_2.5.1", "Query Rank Friend failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.queryRankFriend(activity, topnid, orderby, callback);
    }

    /**
     * 查询全球排行榜
     * @param activity
     * @param channel
     * @param topnid
     * @param orderby
     * @param callback
     */
    public static void queryGlobalRankList(Activity activity, String channel, int topnid, boolean orderby, WACallback<WARankResult> callback) {
        // Missing channel: logged only, callback never invoked. topnid and orderby are forwarded
        // as given.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_2.5.1", "Query Global Rank List failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.queryGlobalRankList(activity, topnid, orderby, callback);
    }

    /**
     * 排行榜界面
     * @param activity
     * @param channel
     * @param topnid
     * @param callback
     */
    public static void queryGlobalRankListUI(Activity activity, String channel, int topnid, WACallback<Integer> callback) {
        // Missing channel: logged only, callback never invoked.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(channel, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_2.5.1", "Query Global Rank List UI failed: Platform \"" + channel + "\" not found");
            return;
        }
        social.queryGlobalRankListUI(activity, topnid, callback);
    }

    /**
     * Passes the share entry intent to every social component
     */
    public static void entryShareInit(Activity activity, Intent data) {
        // Every component registered under "SOC" receives the same intent, in the iteration order
        // of the map returned by getComponentsByModule. A platform whose factory lookup yields
        // null is skipped silently, so one missing platform never stops the rest from being
        // initialised.
        for (WAComponent component : WASdkProperties.getInstance().getComponentsByModule("SOC").values()) {
            // The lookup uses each entry's own platform and module rather than a fixed channel, so
            // this reaches every registered social platform, WINGA included.
            WAISocial social = (WAISocial) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (social != null){
                social.entryShareInit(activity, data);
            }
        }
    }
}
