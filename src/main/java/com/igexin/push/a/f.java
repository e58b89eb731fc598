package com.igexin.push.a;

class f extends com.igexin.push.b.d {

    final a a_6;

    f(a owner) {
        this.a_6 = owner;
    }

    @Override
    public void a() {
        a_6.a(c, 4, String.valueOf(k.j));
        a_6.a(c, 5, String.valueOf(k.k));
        a_6.a(c, 6, String.valueOf(k.l));
        a_6.a(c, 7, String.valueOf(k.m));
        a_6.a(c, 8, String.valueOf(k.n));
        a_6.a(c, 9, String.valueOf(k.o));
        a_6.a(c, 10, String.valueOf(k.r));
        a_6.a(c, 11, String.valueOf(k.s));
        a_6.a(c, 12, String.valueOf(k.t));
        a_6.a(c, 13, String.valueOf(k.p));
        a_6.a(c, 14, String.valueOf(k.q));
        a_6.a(c, 15, String.valueOf(k.h));
        a_6.a(c, 3, String.valueOf(k.g));
        a_6.a(c, 17, String.valueOf(k.u));
        a_6.a(c, 18, String.valueOf(k.v));
        a_6.a(c, 19, String.valueOf(k.w));
        a_6.a(c, 21, com.igexin.a.a.a.a.b(k.y.getBytes(), com.igexin.push.core.g.D));
        a_6.a(c, 22, com.igexin.a.a.a.a.b(k.z.getBytes(), com.igexin.push.core.g.D));
        a_6.a(c, 23, String.valueOf(k.A));
    }
}
