/*
 * Signs the user in with Google and then sends the account's email and display name to the backend
 * through LoginTask. onCreate copies the default sign-in options, adds the web client id and the
 * required scopes, and creates the client. If an account is already saved, the backend login
 * starts right away. Otherwise, a button click builds a sign-in intent that fits the client's
 * implementation mode and launches it with request code 9001. onActivityResult turns the returned
 * intent into an account and starts the same LoginTask. When the device is offline, onCreate stops
 * early and the button is never wired.
 */
package com.torvenix.bilko.Session;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInIntentHelper;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.torvenix.bilko.App.AppController;
import com.umitcelik.bilbakalimgenelkultur.R;

import app.util.StringUtil;
import app.main.core.session.GoogleLoginErrorListener;
import app.main.core.session.GoogleLoginListener;
import app.main.core.session.GoogleLoginRequest;
import app.quiz.core.common.AppState;
import app.quiz.core.common.SessionStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

public class Session_Login extends AppCompatActivity {

    public GoogleSignInClient mSignInClient;
    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session__login);
        ImageView loginButton = findViewById(R.id.login_startbutton);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // This activity-level dialog is only built here. It is shown at login start, in addition
        // to the separate dialog LoginTask creates in onPreExecute.
        progressDialog = AppState.createLoadingDialog(Session_Login.this,metrics);

        if(AppState.isOnline(getApplicationContext())){
            Context context = getApplicationContext();
            // The SessionStore is built only for its constructor's effect, and the instance is not
            // kept.
            new SessionStore(context);

            // Sign-in options built from the defaults, requesting an ID token for the web client id
            GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
            Preconditions.checkNotNull(defaultOptions);
            // Every field of the defaults is copied so that the new options differ only in the
            // scopes and client id changed below.
            ArrayList defaultScopes = defaultOptions.getScopes();
            HashSet scopes = new HashSet<>(defaultScopes);
            boolean serverAuthCodeRequested = defaultOptions.isServerAuthCodeRequested();
            boolean forceCodeForRefreshToken = defaultOptions.isForceCodeForRefreshToken();
            String existingClientId = defaultOptions.getServerClientId();
            Account defaultAccount = defaultOptions.getAccount();
            String hostedDomain = defaultOptions.getHostedDomain();
            Map<Integer, GoogleSignInOptionsExtensionParcelable> defaultExtensions = GoogleSignInOptions.extensionsByIndex(defaultOptions.getExtensions());
            String logSessionId = defaultOptions.getLogSessionId();
            String clientId = getString(R.string.default_web_client_id);
            Preconditions.checkNotEmpty(clientId);
            // Throws IllegalArgumentException if the defaults already carry a server client id
            // other than the one from resources.
            Preconditions.checkArgument(existingClientId == null || existingClientId.equals(clientId), "two different server client ids provided");
            // The openid scope is always added, so the set is never empty after this line.
            scopes.add(GoogleSignInOptions.SCOPE_OPEN_ID);
            if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES) && scopes.contains(GoogleSignInOptions.SCOPE_GAMES_LITE)) {
                scopes.remove(GoogleSignInOptions.SCOPE_GAMES_LITE);
            }
            // Since openid was just added, scopes is never empty here, so the profile scope is
            // always added.
            if (defaultAccount == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.SCOPE_PROFILE);
            }
            ArrayList scopeList = new ArrayList<>(scopes);
            GoogleSignInOptions gso = new GoogleSignInOptions(3, scopeList, defaultAccount, true, serverAuthCodeRequested,
                    forceCodeForRefreshToken, clientId, hostedDomain, defaultExtensions, logSessionId);
            Preconditions.checkNotNull(gso);

            mSignInClient = new GoogleSignInClient(this, gso);

            // The saved account is read while holding the Storage instance's lock. It is null when
            // no account has been stored.
            Storage signInStore = Storage.getInstance(this);
            GoogleSignInAccount lastSignedInAccount;
            synchronized (signInStore) {
                lastSignedInAccount = signInStore.savedAccount;
            }
            if(lastSignedInAccount != null){
                Toast.makeText(this, "Giriş Yapılmış! (" + lastSignedInAccount.getEmail() + ")", Toast.LENGTH_SHORT).show();
                progressDialog.show();
                // Concatenating with "" turns a null email or display name into the text "null",
                // which is then sent to the backend.
                new LoginTask().execute(lastSignedInAccount.getEmail() + "", lastSignedInAccount.getDisplayName() + "");
            }
        }else{
            // Returning here skips the click listener below, so while offline the login button
            // does nothing.
            return;
        }


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session_Login login = Session_Login.this;
                GoogleSignInClient client = login.mSignInClient;
                Context clientContext = client.applicationContext;
                int mode = client.implementationMode();
                // The mode is shifted down by one: mode 3 gives the fallback APPAUTH intent, mode
                // 4 gives the plain intent, and any other mode gives the NO_IMPL intent.
                int modeIndex = mode - 1;
                // The sign-in intent depends on the client's implementation mode
                Intent signInIntent;
                if (modeIndex != 2) {
                    if (modeIndex != 3) {
                        GoogleSignInOptions clientOptions = (GoogleSignInOptions) client.apiOptions;
                        SignInIntentHelper.LOGGER.debug("getNoImplementationSignInIntent()");
                        signInIntent = SignInIntentHelper.getSignInIntent(clientContext, clientOptions);
                        signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                    } else {
                        signInIntent = SignInIntentHelper.getSignInIntent(clientContext, (GoogleSignInOptions) client.apiOptions);
                    }
                } else {
                    GoogleSignInOptions clientOptions = (GoogleSignInOptions) client.apiOptions;
                    SignInIntentHelper.LOGGER.debug("getFallbackSignInIntent()");
                    signInIntent = SignInIntentHelper.getSignInIntent(clientContext, clientOptions);
                    signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                }
                // 9001 is the request code that onActivityResult matches to recognize this sign-in
                // result.
                login.startActivityForResult(signInIntent, 9001);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For any other request code, only the superclass handling runs.
        if(requestCode == 9001){
            GoogleSignInResult result = SignInIntentHelper.getSignInResultFromIntent(data);
            GoogleSignInAccount signedInAccount = result.getSignInAccount();
            // A successful status with an account gives a completed task. Otherwise the task fails
            // with an ApiException built from the status.
            Task<GoogleSignInAccount> task = result.getStatus().isSuccess() && signedInAccount != null
                    ? Tasks.forResult(signedInAccount) : Tasks.forException(ApiExceptionUtil.fromStatus(result.getStatus()));
            try {
                // getResult rethrows the task's ApiException, which the catch below shows in a
                // toast with its message.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                progressDialog.show();
                new Session_Login.LoginTask().execute(account.getEmail() + "", account.getDisplayName() + "");
            } catch (ApiException e) {
                Toast.makeText(this, "Hata var  : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class LoginTask extends AsyncTask<String, Void, Void> {
        public Dialog progressDialog;
        public String token;
        public Session_Login login = Session_Login.this;

        @Override
        public void onPreExecute(){
            // Progress dialog oluşturma ve gösterme
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            progressDialog = AppState.createLoadingDialog(Session_Login.this,metrics);
            progressDialog.show();
        }

        /**
         * params[0] is the email and params[1] is the display name. Both are forwarded to the
         * request unchanged.
         */
        @Override
        public Void doInBackground(String... params) {
            Request<String> postRequest = new GoogleLoginRequest(this, Request.Method.POST, StringUtil.concatStrings("https://service.example/api/", "userGoogleLogin.php"), new GoogleLoginListener(this), new GoogleLoginErrorListener(this), params[0], params[1]);
            // Caching is disabled so that every login posts to the server again.
            postRequest.setShouldCache(false);
            // The request is only queued here, so the dialog shown in onPreExecute stays up after
            // the empty onPostExecute runs.
            AppController.getInstance().addToRequestQueue(postRequest);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }
    }
}
