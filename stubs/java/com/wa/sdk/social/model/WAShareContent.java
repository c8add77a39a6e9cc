// Stand-in for the WA SDK social model com.wa.sdk.social.model.WAShareContent:
// The content handed to share; the project only passes it on, so it
// has no members.
package com.wa.sdk.social.model;

public class WAShareContent {
}
