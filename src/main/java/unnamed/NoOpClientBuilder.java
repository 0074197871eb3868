/*
 * Supplies an Api client builder whose buildClient throws NoSuchMethodError on every call. An Api
 * can therefore be declared with this builder, but any attempt to build a client from it fails at
 * once.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * A client builder that does not support building a client.
 */
final class NoOpClientBuilder extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
      Object o,
      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener onFailureListener) {
    throw new NoSuchMethodError();
  }
}
