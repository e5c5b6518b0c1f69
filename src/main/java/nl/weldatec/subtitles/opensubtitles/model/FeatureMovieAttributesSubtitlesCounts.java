/*
 * Holds one BigDecimal per JSON key, 44 keys in all, and lets Gson map a JSON object onto it
 * through the @SerializedName annotation on each field. Each key is also exposed as a public
 * string constant. Values reach the fields either through Gson's reflective deserialization or
 * through the setters and fluent methods, and they leave through the getters. Every field starts
 * as null. equals, hashCode and toString all walk the same 44 fields in declaration order, so a
 * new key needs its field, constant and accessors plus an entry in all three.
 */
package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null. Instances
 * are mutable through both setter styles, and nothing in the class synchronizes access to its
 * fields.
 */
public class FeatureMovieAttributesSubtitlesCounts {

    /**
     * Each constant holds the exact JSON key and feeds both the annotation below it and any
     * outside code that reads or builds JSON by key. Renaming the Java field therefore never
     * changes the key on the wire, while editing the constant does.
     */
    public static final String SERIALIZED_NAME_EN = "en";
    /**
     * Gson uses the same key when writing this field back out, and under Gson's default settings a
     * field holding null is left out of the written JSON entirely.
     */
    @SerializedName(SERIALIZED_NAME_EN)
    private BigDecimal en;
    /**
     * A key such as "pt-PT" contains a hyphen, which no Java identifier may hold, so the
     * annotation binds it to the field ptPT. The constant name marks the letter split with
     * underscores, as PT_P_T.
     */
    public static final String SERIALIZED_NAME_PT_P_T = "pt-PT";
    @SerializedName(SERIALIZED_NAME_PT_P_T)
    private BigDecimal ptPT;
    public static final String SERIALIZED_NAME_FI = "fi";
    @SerializedName(SERIALIZED_NAME_FI)
    private BigDecimal fi;
    public static final String SERIALIZED_NAME_PT_B_R = "pt-BR";
    @SerializedName(SERIALIZED_NAME_PT_B_R)
    private BigDecimal ptBR;
    public static final String SERIALIZED_NAME_ES = "es";
    @SerializedName(SERIALIZED_NAME_ES)
    private BigDecimal es;
    public static final String SERIALIZED_NAME_AR = "ar";
    @SerializedName(SERIALIZED_NAME_AR)
    private BigDecimal ar;
    public static final String SERIALIZED_NAME_PL = "pl";
    @SerializedName(SERIALIZED_NAME_PL)
    private BigDecimal pl;
    public static final String SERIALIZED_NAME_SR = "sr";
    @SerializedName(SERIALIZED_NAME_SR)
    private BigDecimal sr;
    /**
     * The key "id" is stored in field id exactly like its neighbours. getId and setId follow the
     * same accessor pattern and do not identify the object, and equals and hashCode weigh this
     * field no differently from the rest.
     */
    public static final String SERIALIZED_NAME_ID = "id";
    @SerializedName(SERIALIZED_NAME_ID)
    private BigDecimal id;
    public static final String SERIALIZED_NAME_RO = "ro";
    @SerializedName(SERIALIZED_NAME_RO)
    private BigDecimal ro;
    public static final String SERIALIZED_NAME_ZH_C_N = "zh-CN";
    @SerializedName(SERIALIZED_NAME_ZH_C_N)
    private BigDecimal zhCN;
    public static final String SERIALIZED_NAME_NL = "nl";
    @SerializedName(SERIALIZED_NAME_NL)
    private BigDecimal nl;
    public static final String SERIALIZED_NAME_EL = "el";
    @SerializedName(SERIALIZED_NAME_EL)
    private BigDecimal el;
    public static final String SERIALIZED_NAME_HU = "hu";
    @SerializedName(SERIALIZED_NAME_HU)
    private BigDecimal hu;
    public static final String SERIALIZED_NAME_FR = "fr";
    @SerializedName(SERIALIZED_NAME_FR)
    private BigDecimal fr;
    public static final String SERIALIZED_NAME_SL = "sl";
    @SerializedName(SERIALIZED_NAME_SL)
    private BigDecimal sl;
    public static final String SERIALIZED_NAME_TR = "tr";
    @SerializedName(SERIALIZED_NAME_TR)
    private BigDecimal tr;
    public static final String SERIALIZED_NAME_ET = "et";
    @SerializedName(SERIALIZED_NAME_ET)
    private BigDecimal et;
    public static final String SERIALIZED_NAME_BG = "bg";
    @SerializedName(SERIALIZED_NAME_BG)
    private BigDecimal bg;
    public static final String SERIALIZED_NAME_CS = "cs";
    @SerializedName(SERIALIZED_NAME_CS)
    private BigDecimal cs;
    public static final String SERIALIZED_NAME_DE = "de";
    @SerializedName(SERIALIZED_NAME_DE)
    private BigDecimal de;
    public static final String SERIALIZED_NAME_HE = "he";
    @SerializedName(SERIALIZED_NAME_HE)
    private BigDecimal he;
    public static final String SERIALIZED_NAME_IT = "it";
    @SerializedName(SERIALIZED_NAME_IT)
    private BigDecimal it;
    public static final String SERIALIZED_NAME_VI = "vi";
    @SerializedName(SERIALIZED_NAME_VI)
    private BigDecimal vi;
    public static final String SERIALIZED_NAME_HR = "hr";
    @SerializedName(SERIALIZED_NAME_HR)
    private BigDecimal hr;
    public static final String SERIALIZED_NAME_KO = "ko";
    @SerializedName(SERIALIZED_NAME_KO)
    private BigDecimal ko;
    public static final String SERIALIZED_NAME_NO = "no";
    @SerializedName(SERIALIZED_NAME_NO)
    private BigDecimal no;
    public static final String SERIALIZED_NAME_SV = "sv";
    @SerializedName(SERIALIZED_NAME_SV)
    private BigDecimal sv;
    public static final String SERIALIZED_NAME_TA = "ta";
    @SerializedName(SERIALIZED_NAME_TA)
    private BigDecimal ta;
    public static final String SERIALIZED_NAME_EU = "eu";
    @SerializedName(SERIALIZED_NAME_EU)
    private BigDecimal eu;
    public static final String SERIALIZED_NAME_DA = "da";
    @SerializedName(SERIALIZED_NAME_DA)
    private BigDecimal da;
    public static final String SERIALIZED_NAME_FA = "fa";
    @SerializedName(SERIALIZED_NAME_FA)
    private BigDecimal fa;
    public static final String SERIALIZED_NAME_SK = "sk";
    @SerializedName(SERIALIZED_NAME_SK)
    private BigDecimal sk;
    public static final String SERIALIZED_NAME_UK = "uk";
    @SerializedName(SERIALIZED_NAME_UK)
    private BigDecimal uk;
    /**
     * Gson matches key text exactly, including case, so a differently cased key such as "zh-tw"
     * would not populate zhTW and the field would stay null.
     */
    public static final String SERIALIZED_NAME_ZH_T_W = "zh-TW";
    @SerializedName(SERIALIZED_NAME_ZH_T_W)
    private BigDecimal zhTW;
    public static final String SERIALIZED_NAME_BN = "bn";
    @SerializedName(SERIALIZED_NAME_BN)
    private BigDecimal bn;
    public static final String SERIALIZED_NAME_KA = "ka";
    @SerializedName(SERIALIZED_NAME_KA)
    private BigDecimal ka;
    public static final String SERIALIZED_NAME_JA = "ja";
    @SerializedName(SERIALIZED_NAME_JA)
    private BigDecimal ja;
    public static final String SERIALIZED_NAME_LT = "lt";
    @SerializedName(SERIALIZED_NAME_LT)
    private BigDecimal lt;
    public static final String SERIALIZED_NAME_MK = "mk";
    @SerializedName(SERIALIZED_NAME_MK)
    private BigDecimal mk;
    public static final String SERIALIZED_NAME_ML = "ml";
    @SerializedName(SERIALIZED_NAME_ML)
    private BigDecimal ml;
    public static final String SERIALIZED_NAME_MS = "ms";
    @SerializedName(SERIALIZED_NAME_MS)
    private BigDecimal ms;
    public static final String SERIALIZED_NAME_RU = "ru";
    @SerializedName(SERIALIZED_NAME_RU)
    private BigDecimal ru;
    /**
     * This is the last declared key, and it closes the order that the equals chain, the hashCode
     * argument list and the toString lines all follow. A key added after it should likewise be
     * appended last in those three methods to keep them aligned.
     */
    public static final String SERIALIZED_NAME_ZE = "ze";
    @SerializedName(SERIALIZED_NAME_ZE)
    private BigDecimal ze;


    /**
     * Returns the stored reference as is, with no copy and no default. BigDecimal is immutable, so
     * handing out the reference gives callers no way to change this object's state.
     */
    @Nonnull
    public BigDecimal getEn() {
        return en;
    }

    /**
     * Fluent variant of setEn: it assigns and then returns this, so calls can chain. For example,
     * new FeatureMovieAttributesSubtitlesCounts().en(new BigDecimal(12)).fi(BigDecimal.ONE) leaves
     * en at 12, fi at 1 and the other 42 fields null.
     */
    public FeatureMovieAttributesSubtitlesCounts en(BigDecimal en) {
        this.en = en;
        return this;
    }

    /**
     * Plain bean setter doing the same assignment as en(...) but returning nothing. It accepts
     * null, which clears the value, and a later call simply overwrites an earlier one.
     */
    public void setEn(BigDecimal en) {
        this.en = en;
    }


    /**
     * Accessor names follow the field name ptPT rather than the JSON key "pt-PT"; only the
     * annotation on the field ties the two together.
     */
    @Nonnull
    public BigDecimal getPtPT() {
        return ptPT;
    }

    public FeatureMovieAttributesSubtitlesCounts ptPT(BigDecimal ptPT) {
        this.ptPT = ptPT;
        return this;
    }

    public void setPtPT(BigDecimal ptPT) {
        this.ptPT = ptPT;
    }


    @Nonnull
    public BigDecimal getFi() {
        return fi;
    }

    public FeatureMovieAttributesSubtitlesCounts fi(BigDecimal fi) {
        this.fi = fi;
        return this;
    }

    public void setFi(BigDecimal fi) {
        this.fi = fi;
    }


    @Nonnull
    public BigDecimal getPtBR() {
        return ptBR;
    }

    public FeatureMovieAttributesSubtitlesCounts ptBR(BigDecimal ptBR) {
        this.ptBR = ptBR;
        return this;
    }

    public void setPtBR(BigDecimal ptBR) {
        this.ptBR = ptBR;
    }


    @Nonnull
    public BigDecimal getEs() {
        return es;
    }

    public FeatureMovieAttributesSubtitlesCounts es(BigDecimal es) {
        this.es = es;
        return this;
    }

    public void setEs(BigDecimal es) {
        this.es = es;
    }


    @Nonnull
    public BigDecimal getAr() {
        return ar;
    }

    public FeatureMovieAttributesSubtitlesCounts ar(BigDecimal ar) {
        this.ar = ar;
        return this;
    }

    public void setAr(BigDecimal ar) {
        this.ar = ar;
    }


    @Nonnull
    public BigDecimal getPl() {
        return pl;
    }

    public FeatureMovieAttributesSubtitlesCounts pl(BigDecimal pl) {
        this.pl = pl;
        return this;
    }

    public void setPl(BigDecimal pl) {
        this.pl = pl;
    }


    @Nonnull
    public BigDecimal getSr() {
        return sr;
    }

    public FeatureMovieAttributesSubtitlesCounts sr(BigDecimal sr) {
        this.sr = sr;
        return this;
    }

    public void setSr(BigDecimal sr) {
        this.sr = sr;
    }


    @Nonnull
    public BigDecimal getId() {
        return id;
    }

    /**
     * Like every fluent method here, this mutates the current instance rather than building a
     * copy, so a reference taken before the call also sees the new value.
     */
    public FeatureMovieAttributesSubtitlesCounts id(BigDecimal id) {
        this.id = id;
        return this;
    }

    public void setId(BigDecimal id) {
        this.id = id;
    }


    @Nonnull
    public BigDecimal getRo() {
        return ro;
    }

    public FeatureMovieAttributesSubtitlesCounts ro(BigDecimal ro) {
        this.ro = ro;
        return this;
    }

    public void setRo(BigDecimal ro) {
        this.ro = ro;
    }


    @Nonnull
    public BigDecimal getZhCN() {
        return zhCN;
    }

    public FeatureMovieAttributesSubtitlesCounts zhCN(BigDecimal zhCN) {
        this.zhCN = zhCN;
        return this;
    }

    public void setZhCN(BigDecimal zhCN) {
        this.zhCN = zhCN;
    }


    @Nonnull
    public BigDecimal getNl() {
        return nl;
    }

    public FeatureMovieAttributesSubtitlesCounts nl(BigDecimal nl) {
        this.nl = nl;
        return this;
    }

    public void setNl(BigDecimal nl) {
        this.nl = nl;
    }


    @Nonnull
    public BigDecimal getEl() {
        return el;
    }

    public FeatureMovieAttributesSubtitlesCounts el(BigDecimal el) {
        this.el = el;
        return this;
    }

    public void setEl(BigDecimal el) {
        this.el = el;
    }


    @Nonnull
    public BigDecimal getHu() {
        return hu;
    }

    public FeatureMovieAttributesSubtitlesCounts hu(BigDecimal hu) {
        this.hu = hu;
        return this;
    }

    public void setHu(BigDecimal hu) {
        this.hu = hu;
    }


    @Nonnull
    public BigDecimal getFr() {
        return fr;
    }

    public FeatureMovieAttributesSubtitlesCounts fr(BigDecimal fr) {
        this.fr = fr;
        return this;
    }

    public void setFr(BigDecimal fr) {
        this.fr = fr;
    }


    @Nonnull
    public BigDecimal getSl() {
        return sl;
    }

    public FeatureMovieAttributesSubtitlesCounts sl(BigDecimal sl) {
        this.sl = sl;
        return this;
    }

    public void setSl(BigDecimal sl) {
        this.sl = sl;
    }


    @Nonnull
    public BigDecimal getTr() {
        return tr;
    }

    public FeatureMovieAttributesSubtitlesCounts tr(BigDecimal tr) {
        this.tr = tr;
        return this;
    }

    public void setTr(BigDecimal tr) {
        this.tr = tr;
    }


    @Nonnull
    public BigDecimal getEt() {
        return et;
    }

    public FeatureMovieAttributesSubtitlesCounts et(BigDecimal et) {
        this.et = et;
        return this;
    }

    public void setEt(BigDecimal et) {
        this.et = et;
    }


    @Nonnull
    public BigDecimal getBg() {
        return bg;
    }

    public FeatureMovieAttributesSubtitlesCounts bg(BigDecimal bg) {
        this.bg = bg;
        return this;
    }

    public void setBg(BigDecimal bg) {
        this.bg = bg;
    }


    @Nonnull
    public BigDecimal getCs() {
        return cs;
    }

    public FeatureMovieAttributesSubtitlesCounts cs(BigDecimal cs) {
        this.cs = cs;
        return this;
    }

    public void setCs(BigDecimal cs) {
        this.cs = cs;
    }


    @Nonnull
    public BigDecimal getDe() {
        return de;
    }

    public FeatureMovieAttributesSubtitlesCounts de(BigDecimal de) {
        this.de = de;
        return this;
    }

    public void setDe(BigDecimal de) {
        this.de = de;
    }


    @Nonnull
    public BigDecimal getHe() {
        return he;
    }

    public FeatureMovieAttributesSubtitlesCounts he(BigDecimal he) {
        this.he = he;
        return this;
    }

    public void setHe(BigDecimal he) {
        this.he = he;
    }


    @Nonnull
    public BigDecimal getIt() {
        return it;
    }

    public FeatureMovieAttributesSubtitlesCounts it(BigDecimal it) {
        this.it = it;
        return this;
    }

    public void setIt(BigDecimal it) {
        this.it = it;
    }


    @Nonnull
    public BigDecimal getVi() {
        return vi;
    }

    public FeatureMovieAttributesSubtitlesCounts vi(BigDecimal vi) {
        this.vi = vi;
        return this;
    }

    public void setVi(BigDecimal vi) {
        this.vi = vi;
    }


    @Nonnull
    public BigDecimal getHr() {
        return hr;
    }

    public FeatureMovieAttributesSubtitlesCounts hr(BigDecimal hr) {
        this.hr = hr;
        return this;
    }

    public void setHr(BigDecimal hr) {
        this.hr = hr;
    }


    @Nonnull
    public BigDecimal getKo() {
        return ko;
    }

    public FeatureMovieAttributesSubtitlesCounts ko(BigDecimal ko) {
        this.ko = ko;
        return this;
    }

    public void setKo(BigDecimal ko) {
        this.ko = ko;
    }


    @Nonnull
    public BigDecimal getNo() {
        return no;
    }

    public FeatureMovieAttributesSubtitlesCounts no(BigDecimal no) {
        this.no = no;
        return this;
    }

    public void setNo(BigDecimal no) {
        this.no = no;
    }


    @Nonnull
    public BigDecimal getSv() {
        return sv;
    }

    public FeatureMovieAttributesSubtitlesCounts sv(BigDecimal sv) {
        this.sv = sv;
        return this;
    }

    public void setSv(BigDecimal sv) {
        this.sv = sv;
    }


    @Nonnull
    public BigDecimal getTa() {
        return ta;
    }

    public FeatureMovieAttributesSubtitlesCounts ta(BigDecimal ta) {
        this.ta = ta;
        return this;
    }

    public void setTa(BigDecimal ta) {
        this.ta = ta;
    }


    @Nonnull
    public BigDecimal getEu() {
        return eu;
    }

    public FeatureMovieAttributesSubtitlesCounts eu(BigDecimal eu) {
        this.eu = eu;
        return this;
    }

    public void setEu(BigDecimal eu) {
        this.eu = eu;
    }


    @Nonnull
    public BigDecimal getDa() {
        return da;
    }

    public FeatureMovieAttributesSubtitlesCounts da(BigDecimal da) {
        this.da = da;
        return this;
    }

    public void setDa(BigDecimal da) {
        this.da = da;
    }


    @Nonnull
    public BigDecimal getFa() {
        return fa;
    }

    public FeatureMovieAttributesSubtitlesCounts fa(BigDecimal fa) {
        this.fa = fa;
        return this;
    }

    public void setFa(BigDecimal fa) {
        this.fa = fa;
    }


    @Nonnull
    public BigDecimal getSk() {
        return sk;
    }

    public FeatureMovieAttributesSubtitlesCounts sk(BigDecimal sk) {
        this.sk = sk;
        return this;
    }

    public void setSk(BigDecimal sk) {
        this.sk = sk;
    }


    @Nonnull
    public BigDecimal getUk() {
        return uk;
    }

    public FeatureMovieAttributesSubtitlesCounts uk(BigDecimal uk) {
        this.uk = uk;
        return this;
    }

    public void setUk(BigDecimal uk) {
        this.uk = uk;
    }


    @Nonnull
    public BigDecimal getZhTW() {
        return zhTW;
    }

    public FeatureMovieAttributesSubtitlesCounts zhTW(BigDecimal zhTW) {
        this.zhTW = zhTW;
        return this;
    }

    public void setZhTW(BigDecimal zhTW) {
        this.zhTW = zhTW;
    }


    @Nonnull
    public BigDecimal getBn() {
        return bn;
    }

    public FeatureMovieAttributesSubtitlesCounts bn(BigDecimal bn) {
        this.bn = bn;
        return this;
    }

    public void setBn(BigDecimal bn) {
        this.bn = bn;
    }


    @Nonnull
    public BigDecimal getKa() {
        return ka;
    }

    public FeatureMovieAttributesSubtitlesCounts ka(BigDecimal ka) {
        this.ka = ka;
        return this;
    }

    public void setKa(BigDecimal ka) {
        this.ka = ka;
    }


    @Nonnull
    public BigDecimal getJa() {
        return ja;
    }

    public FeatureMovieAttributesSubtitlesCounts ja(BigDecimal ja) {
        this.ja = ja;
        return this;
    }

    public void setJa(BigDecimal ja) {
        this.ja = ja;
    }


    @Nonnull
    public BigDecimal getLt() {
        return lt;
    }

    public FeatureMovieAttributesSubtitlesCounts lt(BigDecimal lt) {
        this.lt = lt;
        return this;
    }

    public void setLt(BigDecimal lt) {
        this.lt = lt;
    }


    @Nonnull
    public BigDecimal getMk() {
        return mk;
    }

    public FeatureMovieAttributesSubtitlesCounts mk(BigDecimal mk) {
        this.mk = mk;
        return this;
    }

    public void setMk(BigDecimal mk) {
        this.mk = mk;
    }


    @Nonnull
    public BigDecimal getMl() {
        return ml;
    }

    public FeatureMovieAttributesSubtitlesCounts ml(BigDecimal ml) {
        this.ml = ml;
        return this;
    }

    public void setMl(BigDecimal ml) {
        this.ml = ml;
    }


    @Nonnull
    public BigDecimal getMs() {
        return ms;
    }

    public FeatureMovieAttributesSubtitlesCounts ms(BigDecimal ms) {
        this.ms = ms;
        return this;
    }

    public void setMs(BigDecimal ms) {
        this.ms = ms;
    }


    @Nonnull
    public BigDecimal getRu() {
        return ru;
    }

    public FeatureMovieAttributesSubtitlesCounts ru(BigDecimal ru) {
        this.ru = ru;
        return this;
    }

    public void setRu(BigDecimal ru) {
        this.ru = ru;
    }


    @Nonnull
    public BigDecimal getZe() {
        return ze;
    }

    public FeatureMovieAttributesSubtitlesCounts ze(BigDecimal ze) {
        this.ze = ze;
        return this;
    }

    public void setZe(BigDecimal ze) {
        this.ze = ze;
    }


    /**
     * Two instances are equal only when all 44 fields match pairwise. Objects.equals treats two
     * nulls as equal and a null against a value as unequal, so two instances with only en set to 5
     * are equal no matter whether Gson or the setters filled them.
     */
    @Override
    public boolean equals(Object o) {
        // Identity short-circuit: comparing an object with itself returns true without walking the
        // 44 fields.
        if (this == o) {
            return true;
        }
        // Uses an exact class comparison rather than instanceof, so a subclass instance never
        // equals a plain instance and equals stays symmetric. A null argument is also rejected
        // here, before any field access.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The cast cannot fail, because the class check above has already passed.
        FeatureMovieAttributesSubtitlesCounts _featureMovieAttributesSubtitlesCounts = (FeatureMovieAttributesSubtitlesCounts) o;
        // BigDecimal.equals, reached through Objects.equals, compares scale as well as value. new
        // BigDecimal("2") has scale 0 and new BigDecimal("2.0") has scale 1, so two instances
        // differing only that way in any one field compare unequal. The && chain stops at the
        // first mismatching field.
        return Objects.equals(this.en, _featureMovieAttributesSubtitlesCounts.en) &&
                Objects.equals(this.ptPT, _featureMovieAttributesSubtitlesCounts.ptPT) &&
                Objects.equals(this.fi, _featureMovieAttributesSubtitlesCounts.fi) &&
                Objects.equals(this.ptBR, _featureMovieAttributesSubtitlesCounts.ptBR) &&
                Objects.equals(this.es, _featureMovieAttributesSubtitlesCounts.es) &&
                Objects.equals(this.ar, _featureMovieAttributesSubtitlesCounts.ar) &&
                Objects.equals(this.pl, _featureMovieAttributesSubtitlesCounts.pl) &&
                Objects.equals(this.sr, _featureMovieAttributesSubtitlesCounts.sr) &&
                Objects.equals(this.id, _featureMovieAttributesSubtitlesCounts.id) &&
                Objects.equals(this.ro, _featureMovieAttributesSubtitlesCounts.ro) &&
                Objects.equals(this.zhCN, _featureMovieAttributesSubtitlesCounts.zhCN) &&
                Objects.equals(this.nl, _featureMovieAttributesSubtitlesCounts.nl) &&
                Objects.equals(this.el, _featureMovieAttributesSubtitlesCounts.el) &&
                Objects.equals(this.hu, _featureMovieAttributesSubtitlesCounts.hu) &&
                Objects.equals(this.fr, _featureMovieAttributesSubtitlesCounts.fr) &&
                Objects.equals(this.sl, _featureMovieAttributesSubtitlesCounts.sl) &&
                Objects.equals(this.tr, _featureMovieAttributesSubtitlesCounts.tr) &&
                Objects.equals(this.et, _featureMovieAttributesSubtitlesCounts.et) &&
                Objects.equals(this.bg, _featureMovieAttributesSubtitlesCounts.bg) &&
                Objects.equals(this.cs, _featureMovieAttributesSubtitlesCounts.cs) &&
                Objects.equals(this.de, _featureMovieAttributesSubtitlesCounts.de) &&
                Objects.equals(this.he, _featureMovieAttributesSubtitlesCounts.he) &&
                Objects.equals(this.it, _featureMovieAttributesSubtitlesCounts.it) &&
                Objects.equals(this.vi, _featureMovieAttributesSubtitlesCounts.vi) &&
                Objects.equals(this.hr, _featureMovieAttributesSubtitlesCounts.hr) &&
                Objects.equals(this.ko, _featureMovieAttributesSubtitlesCounts.ko) &&
                Objects.equals(this.no, _featureMovieAttributesSubtitlesCounts.no) &&
                Objects.equals(this.sv, _featureMovieAttributesSubtitlesCounts.sv) &&
                Objects.equals(this.ta, _featureMovieAttributesSubtitlesCounts.ta) &&
                Objects.equals(this.eu, _featureMovieAttributesSubtitlesCounts.eu) &&
                Objects.equals(this.da, _featureMovieAttributesSubtitlesCounts.da) &&
                Objects.equals(this.fa, _featureMovieAttributesSubtitlesCounts.fa) &&
                Objects.equals(this.sk, _featureMovieAttributesSubtitlesCounts.sk) &&
                Objects.equals(this.uk, _featureMovieAttributesSubtitlesCounts.uk) &&
                Objects.equals(this.zhTW, _featureMovieAttributesSubtitlesCounts.zhTW) &&
                Objects.equals(this.bn, _featureMovieAttributesSubtitlesCounts.bn) &&
                Objects.equals(this.ka, _featureMovieAttributesSubtitlesCounts.ka) &&
                Objects.equals(this.ja, _featureMovieAttributesSubtitlesCounts.ja) &&
                Objects.equals(this.lt, _featureMovieAttributesSubtitlesCounts.lt) &&
                Objects.equals(this.mk, _featureMovieAttributesSubtitlesCounts.mk) &&
                Objects.equals(this.ml, _featureMovieAttributesSubtitlesCounts.ml) &&
                Objects.equals(this.ms, _featureMovieAttributesSubtitlesCounts.ms) &&
                Objects.equals(this.ru, _featureMovieAttributesSubtitlesCounts.ru) &&
                Objects.equals(this.ze, _featureMovieAttributesSubtitlesCounts.ze);
    }

    /**
     * Kept consistent with equals: equal instances hold equal BigDecimals or matching nulls field
     * by field, so they always produce the same hash.
     */
    @Override
    public int hashCode() {
        // Objects.hash puts the 44 fields into an array and folds them as 31 * result + element
        // hash, starting from 1, with null contributing 0, so the argument order changes the
        // result. The hash moves whenever a setter runs, so an instance stored as a HashMap key or
        // HashSet member must not be modified while it is stored.
        return Objects.hash(en, ptPT, fi, ptBR, es, ar, pl, sr, id, ro, zhCN, nl, el, hu, fr, sl, tr, et, bg, cs, de, he, it, vi, hr, ko, no, sv, ta, eu, da, fa, sk, uk, zhTW, bn, ka, ja, lt, mk, ml, ms, ru, ze);
    }

    /**
     * Produces a multi-line dump: a header line, then one line per field made of four spaces, the
     * field name, a colon and the value, then a closing brace. With only en set to 12, the second
     * line reads "    en: 12" and the other 43 field lines end in null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class FeatureMovieAttributesSubtitlesCounts {\n");
        // Labels are the Java field names, so the output shows ptPT and zhCN rather than the JSON
        // keys "pt-PT" and "zh-CN". This text is not the JSON that Gson writes.
        sb.append("    en: ").append(toIndentedString(en)).append("\n");
        sb.append("    ptPT: ").append(toIndentedString(ptPT)).append("\n");
        sb.append("    fi: ").append(toIndentedString(fi)).append("\n");
        sb.append("    ptBR: ").append(toIndentedString(ptBR)).append("\n");
        sb.append("    es: ").append(toIndentedString(es)).append("\n");
        sb.append("    ar: ").append(toIndentedString(ar)).append("\n");
        sb.append("    pl: ").append(toIndentedString(pl)).append("\n");
        sb.append("    sr: ").append(toIndentedString(sr)).append("\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    ro: ").append(toIndentedString(ro)).append("\n");
        sb.append("    zhCN: ").append(toIndentedString(zhCN)).append("\n");
        sb.append("    nl: ").append(toIndentedString(nl)).append("\n");
        sb.append("    el: ").append(toIndentedString(el)).append("\n");
        sb.append("    hu: ").append(toIndentedString(hu)).append("\n");
        sb.append("    fr: ").append(toIndentedString(fr)).append("\n");
        sb.append("    sl: ").append(toIndentedString(sl)).append("\n");
        sb.append("    tr: ").append(toIndentedString(tr)).append("\n");
        sb.append("    et: ").append(toIndentedString(et)).append("\n");
        sb.append("    bg: ").append(toIndentedString(bg)).append("\n");
        sb.append("    cs: ").append(toIndentedString(cs)).append("\n");
        sb.append("    de: ").append(toIndentedString(de)).append("\n");
        sb.append("    he: ").append(toIndentedString(he)).append("\n");
        sb.append("    it: ").append(toIndentedString(it)).append("\n");
        sb.append("    vi: ").append(toIndentedString(vi)).append("\n");
        sb.append("    hr: ").append(toIndentedString(hr)).append("\n");
        sb.append("    ko: ").append(toIndentedString(ko)).append("\n");
        sb.append("    no: ").append(toIndentedString(no)).append("\n");
        sb.append("    sv: ").append(toIndentedString(sv)).append("\n");
        sb.append("    ta: ").append(toIndentedString(ta)).append("\n");
        sb.append("    eu: ").append(toIndentedString(eu)).append("\n");
        sb.append("    da: ").append(toIndentedString(da)).append("\n");
        sb.append("    fa: ").append(toIndentedString(fa)).append("\n");
        sb.append("    sk: ").append(toIndentedString(sk)).append("\n");
        sb.append("    uk: ").append(toIndentedString(uk)).append("\n");
        sb.append("    zhTW: ").append(toIndentedString(zhTW)).append("\n");
        sb.append("    bn: ").append(toIndentedString(bn)).append("\n");
        sb.append("    ka: ").append(toIndentedString(ka)).append("\n");
        sb.append("    ja: ").append(toIndentedString(ja)).append("\n");
        sb.append("    lt: ").append(toIndentedString(lt)).append("\n");
        sb.append("    mk: ").append(toIndentedString(mk)).append("\n");
        sb.append("    ml: ").append(toIndentedString(ml)).append("\n");
        sb.append("    ms: ").append(toIndentedString(ms)).append("\n");
        sb.append("    ru: ").append(toIndentedString(ru)).append("\n");
        sb.append("    ze: ").append(toIndentedString(ze)).append("\n");
        // Ends without a trailing newline. When this text is nested through another object's
        // toIndentedString, the closing brace is indented along with the inner lines and no
        // indented blank line follows it.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Turns any value into text for toString. It returns the literal "null" for a missing value
     * instead of calling toString on it, which would throw NullPointerException.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every line after the first by four spaces so a multi-line value stays aligned
        // under its label. A BigDecimal prints on a single line, so for these fields the replace
        // changes nothing. Some scales print in exponent form, for example new BigDecimal("1E+3")
        // prints as 1E+3.
        return o.toString().replace("\n", "\n    ");
    }

}
