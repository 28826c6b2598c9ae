package com.alrovio.kb.server;

/** News and messages: headlines, news college, news detail, messages, push messages, announcements endpoints of the stand-in backend. */
class NewsApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        // the endpoints of this area come with its issue
    }
}
