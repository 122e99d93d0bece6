/*
 * Acts on a Boolean result: only when it is true does it take the client from zo.c().b(), cast it
 * to sc, and chain calls on its g field with a c0 holding "m_ui", ending in a g_2 that wraps an fd
 * whose methods are empty. Errors are dropped.
 */
package app.lock.core;

import d.b.a.k_2;

import k.a.a.c0;
import k.a.a.fd;
import k.a.a.g_2;
import k.a.a.mc;
import k.a.a.pp;
import k.a.a.sc;
import k.a.a.wp;
import k.a.a.zo;

public class EnableUiSubscriber implements mc<Boolean> {

    @Override
    public void b(Boolean response) {
        if (response) {
            pp client = zo.c().b();
            fd callback = new fd() {
                @Override
                public void a(wp error) {}

                @Override
                public void b() {}
            };
            sc clientImpl = (sc) client;
            clientImpl.g.d(0L).g(new c0(clientImpl, "m_ui"), k_2.b, null).e(new g_2(callback), clientImpl.f, null);
        }
    }

    @Override
    public void a(wp error) {}
}
