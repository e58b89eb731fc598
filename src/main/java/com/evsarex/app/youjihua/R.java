package com.evsarex.app.youjihua;

public final class R {}
