/*
 * Builds a content provider from the class named in info, attaches it to the plugin context found
 * through the URI's "pkg" query parameter, and stores it under authority in one of two static maps
 * chosen by kind. The constructor fixes every input, run does the work, and any exception thrown
 * before the store adds no entry.
 */
package app.provider.loader;

import android.content.ContentProvider;
import android.content.pm.ProviderInfo;
import android.net.Uri;

public final class ProviderLoader implements Runnable {

  public final PluginHost host;
  public final Uri uri;
  public final ProviderInfo info;
  public final String authority;
  // 0 registers the provider in ProviderIndex, anything else in ProviderCache
  public final int kind;

  public ProviderLoader(PluginHost host, Uri uri, ProviderInfo info, String authority, int kind) {
    this.kind = kind;
    this.host = host;
    this.uri = uri;
    this.info = info;
    this.authority = authority;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        try {
          PluginContext context = host.getPluginContext(uri.getQueryParameter("pkg"));
          // This needs an accessible no-argument constructor, and a class that is not a
          // ContentProvider fails the cast and is caught below.
          ContentProvider provider = (ContentProvider) (Class.forName(info.name).newInstance());
          provider.attachInfo(context.context, info);
          ProviderIndex.providers.put(authority, provider);

        } catch (final Exception ex) {
          // loading failures are ignored
        }
        break;
      }
      // This branch covers every nonzero kind, negative values included.
      default: {
        try {
          PluginContext context = host.getPluginContext(uri.getQueryParameter("pkg"));
          ContentProvider provider = (ContentProvider) (Class.forName(info.name).newInstance());
          provider.attachInfo(context.context, info);
          ProviderCache.providers.put(authority, provider);

        } catch (final Exception ex) {
          // loading failures are ignored
        }
        break;
      }
    }

  }
}
