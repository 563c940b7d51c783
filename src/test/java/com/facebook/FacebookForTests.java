package com.facebook;

import android.content.Intent;
import android.os.Bundle;


import java.util.Date;


/**
 * Test code standing for Facebook's side, which these machines cannot reach: the answer of its
 * login screen (FacebookGraphShadow answers for its Graph API).
 */
public final class FacebookForTests {
    /** What Facebook's login screen answers after the user signs in: a token for its request. */
    public static Intent signedIn(Intent loginIntent, String token) {
        AuthorizationClient.AuthorizationRequest request =
                (AuthorizationClient.AuthorizationRequest) loginIntent.getSerializableExtra("request");
        AccessToken accessToken = AccessToken.createFromExistingAccessToken(token,
                new Date(System.currentTimeMillis() + 3600000L), new Date(), AccessTokenSource.WEB_VIEW,
                request.getPermissions());
        Bundle result = new Bundle();
        result.putSerializable(LoginActivity.RESULT_KEY, AuthorizationClient.Result.createTokenResult(request, accessToken));
        return new Intent().putExtras(result);
    }
}
