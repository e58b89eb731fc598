package com.igexin.push.a;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Iterator;

import org.json.JSONObject;

public class a implements com.igexin.push.core.c.a {

    private static a a_3;

    public static a a() {
        if (a_3 == null) {
            a_3 = new a();
        }
        return a_3;
    }

    @Override
    public void a(SQLiteDatabase db) {
    }

    public void b() {
        com.igexin.a.a.b.d.c().a(new b(this), false, true);
    }

    @Override
    public void b(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select id, value from config order by id", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String value = null;
                    byte[] bValue = null;

                    if (id == 20 || id == 21 ||id == 22) {
                        bValue = cursor.getBlob(1);
                    } else {
                        value = cursor.getString(1);
                    }

                    switch (id) {
                        case 1:
                            k.e = value.equals("null") ? null : Integer.valueOf(value);
                            break;
                        case 2:
                            k.f = value.equals("null") ? null : Integer.valueOf(value);
                            break;
                        case 3:
                            k.g = value.equals("null") ? null : Long.valueOf(value);
                            break;
                        case 4:
                            if (!value.equals("null")) {
                                k.j = Boolean.valueOf(value);
                            }
                            break;
                        case 5:
                            if (!value.equals("null")) {
                                k.k = Boolean.valueOf(value);
                            }
                            break;
                        case 6:
                            if (!value.equals("null")) {
                                k.l = Boolean.valueOf(value);
                            }
                            break;
                        case 7:
                            if (!value.equals("null")) {
                                k.m = Boolean.valueOf(value);
                            }
                            break;
                        case 8:
                            if (!value.equals("null")) {
                                k.n = Boolean.valueOf(value);
                            }
                            break;
                        case 9:
                            if (!value.equals("null")) {
                                k.o = Boolean.valueOf(value);
                            }
                            break;
                        case 10:
                            if (!value.equals("null")) {
                                k.r = Boolean.valueOf(value);
                            }
                            break;
                        case 11:
                            if (!value.equals("null")) {
                                k.s = Boolean.valueOf(value);
                            }
                            break;
                        case 12:
                            if (!value.equals("null")) {
                                k.t = Long.valueOf(value);
                            }
                            break;
                        case 13:
                            if (!value.equals("null")) {
                                k.p = Boolean.valueOf(value);
                            }
                            break;
                        case 14:
                            if (!value.equals("null")) {
                                k.q = Boolean.valueOf(value);
                            }
                            break;
                        case 15:
                            if (!value.equals("null")) {
                                k.h = value.equals("null") ? null : Integer.valueOf(value);
                            }
                            break;
                        case 16:
                            if (!value.equals("null")) {
                                k.i = value.equals("null") ? null : Integer.valueOf(value);
                            }
                            break;
                        case 17:
                            if (!value.equals("null")) {
                                k.u = Boolean.valueOf(value);
                            }
                            break;
                        case 18:
                            if (!value.equals("null")) {
                                k.v = Boolean.valueOf(value);
                            }
                            break;
                        case 19:
                            if (!value.equals("null")) {
                                k.w = Boolean.valueOf(value);
                            }
                            break;
                        case 20:
                            if (bValue != null) {
                                String str = new String(com.igexin.a.a.a.a.a(bValue, com.igexin.push.core.g.D));
                                if (str != null) {
                                    k.x = com.igexin.push.core.a.f.a().a(new JSONObject(str));
                                }
                            }
                            break;
                        case 21:
                            if (bValue != null) {
                                k.y = new String(com.igexin.a.a.a.a.a(bValue, com.igexin.push.core.g.D));
                            }
                            break;
                        case 22:
                            if (bValue != null) {
                                k.z = new String(com.igexin.a.a.a.a.a(bValue, com.igexin.push.core.g.D));
                            }
                            break;
                        case 23:
                            if (!value.equals("null")) {
                                k.A = Boolean.valueOf(value);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (!"2.3.0.0".equals(com.igexin.push.core.g.P)) {
            if (k.x != null) {
                if (k.x.b().size() > 0) {
                        Iterator iterator = k.x.b().keySet().iterator();
                        while (iterator.hasNext()) {
                            Object o = iterator.next();
                            String fileName = ((com.igexin.push.core.bean.e) k.x.b().get(o)).c();
                            String filePath = com.igexin.push.core.g.ad + "/" + fileName;
                            File file = new File(filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                }
                k.x = null;
                h();
            }
            com.igexin.push.core.c.f.a().b("2.3.0.0");
            com.igexin.push.core.c.f.a().f(0L);
        }
    }

    public void c() {
        com.igexin.a.a.b.d.c().a(new c(this), false, true);
    }

    @Override
    public void c(SQLiteDatabase db) {
        a(db, 1, String.valueOf(k.e));
        a(db, 2, String.valueOf(k.f));
        a(db, 3, String.valueOf(k.g));
        a(db, 4, String.valueOf(k.j));
        a(db, 5, String.valueOf(k.k));
        a(db, 6, String.valueOf(k.l));
        a(db, 7, String.valueOf(k.m));
        a(db, 8, String.valueOf(k.n));
        a(db, 9, String.valueOf(k.o));
        a(db, 10, String.valueOf(k.r));
        a(db, 11, String.valueOf(k.s));
        a(db, 12, String.valueOf(k.t));
        a(db, 13, String.valueOf(k.p));
        a(db, 14, String.valueOf(k.q));
        a(db, 15, String.valueOf(k.h));
        a(db, 3, String.valueOf(k.g));
        a(db, 17, String.valueOf(k.u));
        a(db, 18, String.valueOf(k.v));
        a(db, 19, String.valueOf(k.w));
    }

    public void d() {
        com.igexin.a.a.b.d.c().a(new d(this), false, true);
    }

    public void e() {
        com.igexin.a.a.b.d.c().a(new e(this), false, true);
    }

    public void f() {
        com.igexin.a.a.b.d.c().a(new f(this), false, true);
    }

    public void g() {
        com.igexin.a.a.b.d.c().a(new g(this), true, false);
    }

    public void h() {
        com.igexin.a.a.b.d.c().a(new h(this), true, false);
    }

    final void a(SQLiteDatabase db, int key, String value) {
        ContentValues values = new ContentValues();
        values.put("id", key);
        values.put("value", value);
        db.replace("config", null, values);
    }

    final void a(SQLiteDatabase db, int key, byte[] value) {
        ContentValues values = new ContentValues();
        values.put("id", key);
        values.put("value", value);
        db.replace("config", null, values);
    }

    final void a(SQLiteDatabase db, int key) {
        db.delete("config", "id = ?", new String[]{String.valueOf(key)});
    }
}
