package com.veldazo;

public final class R {
    public static final class array {
        public static final int strYaziBoyutTefsirDeger=0x7f070000;
        public static final int strYaziBoyutTefsirListe=0x7f070001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int arka=0x7f020000;
        public static final int arka1=0x7f020001;
        public static final int arka5=0x7f020002;
        public static final int arka6=0x7f020003;
        public static final int ayar=0x7f020004;
        public static final int bookmark=0x7f020005;
        public static final int butoncuk=0x7f020006;
        public static final int email=0x7f020007;
        public static final int home=0x7f020008;
        public static final int ic_action_search=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int info=0x7f02000b;
        public static final int left1=0x7f02000c;
        public static final int mark=0x7f02000d;
        public static final int mark2=0x7f02000e;
        public static final int right1=0x7f02000f;
        public static final int share=0x7f020010;
        public static final int splash=0x7f020011;
    }
    public static final class id {
        public static final int _id=0x7f0a000d;
        public static final int adi=0x7f0a000f;
        public static final int ayarlar=0x7f0a0023;
        public static final int btnAra=0x7f0a000b;
        public static final int btnKapat=0x7f0a000a;
        public static final int btnSag=0x7f0a0005;
        public static final int btnSol=0x7f0a0004;
        public static final int button2=0x7f0a0010;
        public static final int button3=0x7f0a0011;
        public static final int button4=0x7f0a0012;
        public static final int customdialog=0x7f0a0008;
        public static final int edtArama=0x7f0a0009;
        public static final int email=0x7f0a001f;
        public static final int hakkinda=0x7f0a0021;
        public static final int kitap=0x7f0a0014;
        public static final int reklam=0x7f0a0007;
        public static final int relativeLayout1=0x7f0a0001;
        public static final int sahbaslik=0x7f0a0002;
        public static final int sayi=0x7f0a000c;
        public static final int sfno=0x7f0a0006;
        public static final int sonyer=0x7f0a001e;
        public static final int sradi=0x7f0a000e;
        public static final int tapcontext_application_icon_image_view=0x7f0a001b;
        public static final int tapcontext_background_view=0x7f0a0016;
        public static final int tapcontext_content_text_view=0x7f0a001a;
        public static final int tapcontext_extra_content_text_view=0x7f0a0019;
        public static final int tapcontext_icon_image_view=0x7f0a0017;
        public static final int tapcontext_title_text_view=0x7f0a0018;
        public static final int thumbnail=0x7f0a0013;
        public static final int txtIcerik=0x7f0a0003;
        public static final int uygulamalar=0x7f0a0022;
        public static final int webview1=0x7f0a0000;
        public static final int yazar=0x7f0a0015;
        public static final int yazi_buyult=0x7f0a001c;
        public static final int yazi_kucult=0x7f0a001d;
        public static final int yorum=0x7f0a0020;
    }
    public static final class layout {
        public static final int acilis=0x7f030000;
        public static final int bilgiler=0x7f030001;
        public static final int bolumlist=0x7f030002;
        public static final int hakkimizda=0x7f030003;
        public static final int iletisim=0x7f030004;
        public static final int kitapicerik=0x7f030005;
        public static final int kitaplist=0x7f030006;
        public static final int layout_arama=0x7f030007;
        public static final int layout_bolum=0x7f030008;
        public static final int layout_kitaplistesi=0x7f030009;
        public static final int main=0x7f03000a;
        public static final int onsoz=0x7f03000b;
        public static final int rowlayout=0x7f03000c;
        public static final int tapcontext_notification_layout=0x7f03000d;
    }
    public static final class menu {
        public static final int activity_icerik=0x7f090000;
        public static final int main=0x7f090001;
    }
    public static final class raw {
        public static final int veldazo=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int arama=0x7f060008;
        public static final int ayarlar=0x7f060009;
        public static final int email=0x7f060007;
        public static final int hakkinda=0x7f060005;
        public static final int menu_settings=0x7f060001;
        public static final int paylas=0x7f060002;
        public static final int sonyer=0x7f060003;
        public static final int uygulamalar=0x7f060006;
        public static final int yazi_buyult=0x7f06000a;
        public static final int yazi_kucult=0x7f06000b;
        public static final int yorum=0x7f060004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class xml {
        public static final int ayar=0x7f040000;
    }
}
