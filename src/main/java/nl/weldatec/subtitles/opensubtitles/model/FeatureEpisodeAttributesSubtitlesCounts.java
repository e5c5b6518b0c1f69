/*
 * Holds one BigDecimal count for each of 28 language keys, mapped to and from JSON by Gson through
 * the @SerializedName constants. Each field can be filled in three ways: Gson deserialization, a
 * fluent method that returns this so calls can be chained, or a void setter, and each getter
 * returns the stored reference. A field stays null until one of these assigns it, and Gson leaves
 * it null when its key is missing from the JSON. The equals, hashCode and toString methods all
 * read the same 28 fields, so the three stay consistent when a language is added or removed in all
 * of them together.
 */
package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * FeatureEpisodeAttributesSubtitlesCounts
 */

public class FeatureEpisodeAttributesSubtitlesCounts {
  /**
   * Each SERIALIZED_NAME constant is the exact JSON key Gson reads and writes for the field below
   * it. Renaming the Java field does not change the wire format, but editing the constant does, so
   * changing "ar" to "AR" would leave ar null on every parsed response.
   */
  public static final String SERIALIZED_NAME_AR = "ar";
  /**
   * Gson matches JSON keys exactly, including case, so only the key "ar" fills this field.
   */
  @SerializedName(SERIALIZED_NAME_AR)
  private BigDecimal ar;

  public static final String SERIALIZED_NAME_BG = "bg";
  @SerializedName(SERIALIZED_NAME_BG)
  private BigDecimal bg;

  public static final String SERIALIZED_NAME_BS = "bs";
  @SerializedName(SERIALIZED_NAME_BS)
  private BigDecimal bs;

  public static final String SERIALIZED_NAME_CS = "cs";
  @SerializedName(SERIALIZED_NAME_CS)
  private BigDecimal cs;

  public static final String SERIALIZED_NAME_DA = "da";
  @SerializedName(SERIALIZED_NAME_DA)
  private BigDecimal da;

  public static final String SERIALIZED_NAME_DE = "de";
  @SerializedName(SERIALIZED_NAME_DE)
  private BigDecimal de;

  public static final String SERIALIZED_NAME_EL = "el";
  @SerializedName(SERIALIZED_NAME_EL)
  private BigDecimal el;

  public static final String SERIALIZED_NAME_EN = "en";
  @SerializedName(SERIALIZED_NAME_EN)
  private BigDecimal en;

  public static final String SERIALIZED_NAME_ES = "es";
  @SerializedName(SERIALIZED_NAME_ES)
  private BigDecimal es;

  public static final String SERIALIZED_NAME_ET = "et";
  @SerializedName(SERIALIZED_NAME_ET)
  private BigDecimal et;

  public static final String SERIALIZED_NAME_FI = "fi";
  @SerializedName(SERIALIZED_NAME_FI)
  private BigDecimal fi;

  public static final String SERIALIZED_NAME_FR = "fr";
  @SerializedName(SERIALIZED_NAME_FR)
  private BigDecimal fr;

  public static final String SERIALIZED_NAME_HE = "he";
  @SerializedName(SERIALIZED_NAME_HE)
  private BigDecimal he;

  public static final String SERIALIZED_NAME_HR = "hr";
  @SerializedName(SERIALIZED_NAME_HR)
  private BigDecimal hr;

  public static final String SERIALIZED_NAME_HU = "hu";
  @SerializedName(SERIALIZED_NAME_HU)
  private BigDecimal hu;

  public static final String SERIALIZED_NAME_MK = "mk";
  @SerializedName(SERIALIZED_NAME_MK)
  private BigDecimal mk;

  public static final String SERIALIZED_NAME_NL = "nl";
  @SerializedName(SERIALIZED_NAME_NL)
  private BigDecimal nl;

  public static final String SERIALIZED_NAME_NO = "no";
  @SerializedName(SERIALIZED_NAME_NO)
  private BigDecimal no;

  public static final String SERIALIZED_NAME_PL = "pl";
  @SerializedName(SERIALIZED_NAME_PL)
  private BigDecimal pl;

  /**
   * The key "pt-BR" contains a hyphen and so cannot be a Java identifier. The annotation maps it
   * to the field ptBR, which keeps the wire name separate from the field name.
   */
  public static final String SERIALIZED_NAME_PT_B_R = "pt-BR";
  @SerializedName(SERIALIZED_NAME_PT_B_R)
  private BigDecimal ptBR;

  /**
   * Like pt-BR, the key "pt-PT" is mapped onto a hyphen-free field. The two Portuguese variants
   * are separate fields and are compared separately in equals.
   */
  public static final String SERIALIZED_NAME_PT_P_T = "pt-PT";
  @SerializedName(SERIALIZED_NAME_PT_P_T)
  private BigDecimal ptPT;

  public static final String SERIALIZED_NAME_RO = "ro";
  @SerializedName(SERIALIZED_NAME_RO)
  private BigDecimal ro;

  public static final String SERIALIZED_NAME_RU = "ru";
  @SerializedName(SERIALIZED_NAME_RU)
  private BigDecimal ru;

  public static final String SERIALIZED_NAME_SL = "sl";
  @SerializedName(SERIALIZED_NAME_SL)
  private BigDecimal sl;

  public static final String SERIALIZED_NAME_SR = "sr";
  @SerializedName(SERIALIZED_NAME_SR)
  private BigDecimal sr;

  public static final String SERIALIZED_NAME_SV = "sv";
  @SerializedName(SERIALIZED_NAME_SV)
  private BigDecimal sv;

  public static final String SERIALIZED_NAME_TH = "th";
  @SerializedName(SERIALIZED_NAME_TH)
  private BigDecimal th;

  public static final String SERIALIZED_NAME_TR = "tr";
  @SerializedName(SERIALIZED_NAME_TR)
  private BigDecimal tr;

  /**
   * Formats one field value for toString, and only that method calls it.
   */
  private String toIndentedString(Object o) {
    // Unset fields print as the text "null", so an empty object still lists every language instead
    // of throwing.
    if (o == null) {
      return "null";
    }
    // Each newline in the value's text gets four spaces after it, so a nested multi-line value
    // lines up under its label. BigDecimal text has no newlines, so for en = 12 the line is "
    // en: 12". BigDecimal.toString can use exponent form, so a value of 1E+3 prints as "1E+3" and
    // not "1000".
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Fluent form of setAr: it assigns the field and returns the same instance. For example, new
   * FeatureEpisodeAttributesSubtitlesCounts().ar(a).bg(b) sets two fields on one object.
   */
  public FeatureEpisodeAttributesSubtitlesCounts ar(BigDecimal ar) {
    this.ar = ar;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts bg(BigDecimal bg) {
    this.bg = bg;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts bs(BigDecimal bs) {
    this.bs = bs;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts cs(BigDecimal cs) {
    this.cs = cs;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts da(BigDecimal da) {
    this.da = da;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts de(BigDecimal de) {
    this.de = de;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts el(BigDecimal el) {
    this.el = el;
    return this;
  }

  /**
   * Passing null clears the count, and getEn then returns null again.
   */
  public FeatureEpisodeAttributesSubtitlesCounts en(BigDecimal en) {
    this.en = en;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // An identity match returns true at once, before any field is compared.
    if (this == o) {
      return true;
    }
    // Uses getClass and not instanceof, so an instance of a subclass never equals an instance of
    // this class, even when all 28 values match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FeatureEpisodeAttributesSubtitlesCounts featureEpisodeAttributesSubtitlesCounts = (FeatureEpisodeAttributesSubtitlesCounts) o;
    // Compares all 28 fields with Objects.equals, so two nulls count as equal. A null and a value
    // do not, for example en unset versus en = 0. BigDecimal.equals also compares scale, so counts
    // parsed from 5 and from 5.0 make the objects unequal. The && chain stops at the first field
    // that differs.
    return Objects.equals(this.pl, featureEpisodeAttributesSubtitlesCounts.pl) &&
      Objects.equals(this.en, featureEpisodeAttributesSubtitlesCounts.en) &&
      Objects.equals(this.ptBR, featureEpisodeAttributesSubtitlesCounts.ptBR) &&
      Objects.equals(this.es, featureEpisodeAttributesSubtitlesCounts.es) &&
      Objects.equals(this.ro, featureEpisodeAttributesSubtitlesCounts.ro) &&
      Objects.equals(this.nl, featureEpisodeAttributesSubtitlesCounts.nl) &&
      Objects.equals(this.tr, featureEpisodeAttributesSubtitlesCounts.tr) &&
      Objects.equals(this.he, featureEpisodeAttributesSubtitlesCounts.he) &&
      Objects.equals(this.ptPT, featureEpisodeAttributesSubtitlesCounts.ptPT) &&
      Objects.equals(this.cs, featureEpisodeAttributesSubtitlesCounts.cs) &&
      Objects.equals(this.fi, featureEpisodeAttributesSubtitlesCounts.fi) &&
      Objects.equals(this.hu, featureEpisodeAttributesSubtitlesCounts.hu) &&
      Objects.equals(this.ar, featureEpisodeAttributesSubtitlesCounts.ar) &&
      Objects.equals(this.bg, featureEpisodeAttributesSubtitlesCounts.bg) &&
      Objects.equals(this.fr, featureEpisodeAttributesSubtitlesCounts.fr) &&
      Objects.equals(this.sl, featureEpisodeAttributesSubtitlesCounts.sl) &&
      Objects.equals(this.el, featureEpisodeAttributesSubtitlesCounts.el) &&
      Objects.equals(this.hr, featureEpisodeAttributesSubtitlesCounts.hr) &&
      Objects.equals(this.sr, featureEpisodeAttributesSubtitlesCounts.sr) &&
      Objects.equals(this.et, featureEpisodeAttributesSubtitlesCounts.et) &&
      Objects.equals(this.sv, featureEpisodeAttributesSubtitlesCounts.sv) &&
      Objects.equals(this.th, featureEpisodeAttributesSubtitlesCounts.th) &&
      Objects.equals(this.bs, featureEpisodeAttributesSubtitlesCounts.bs) &&
      Objects.equals(this.da, featureEpisodeAttributesSubtitlesCounts.da) &&
      Objects.equals(this.de, featureEpisodeAttributesSubtitlesCounts.de) &&
      Objects.equals(this.mk, featureEpisodeAttributesSubtitlesCounts.mk) &&
      Objects.equals(this.no, featureEpisodeAttributesSubtitlesCounts.no) &&
      Objects.equals(this.ru, featureEpisodeAttributesSubtitlesCounts.ru);
  }

  public FeatureEpisodeAttributesSubtitlesCounts es(BigDecimal es) {
    this.es = es;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts et(BigDecimal et) {
    this.et = et;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts fi(BigDecimal fi) {
    this.fi = fi;
    return this;
  }

  /**
   * This is the last fluent method before the getters. The rest follow further down, grouped by
   * name.
   */
  public FeatureEpisodeAttributesSubtitlesCounts fr(BigDecimal fr) {
    this.fr = fr;
    return this;
  }

  /**
   * Get ar
   *
   * @return ar
   **/

  @Nonnull
  public BigDecimal getAr() {
    // Returns the stored reference as it is. This is null if neither Gson nor a setter has
    // assigned ar.
    return ar;
  }

  /**
   * Get bg
   *
   * @return bg
   **/

  @Nonnull
  public BigDecimal getBg() {
    return bg;
  }

  /**
   * Get bs
   *
   * @return bs
   **/

  @Nonnull
  public BigDecimal getBs() {
    return bs;
  }

  /**
   * Get cs
   *
   * @return cs
   **/

  @Nonnull
  public BigDecimal getCs() {
    return cs;
  }

  /**
   * Get da
   *
   * @return da
   **/

  @Nonnull
  public BigDecimal getDa() {
    return da;
  }

  /**
   * Get de
   *
   * @return de
   **/

  @Nonnull
  public BigDecimal getDe() {
    return de;
  }

  /**
   * Get el
   *
   * @return el
   **/

  @Nonnull
  public BigDecimal getEl() {
    return el;
  }

  /**
   * Get en
   *
   * @return en
   **/

  @Nonnull
  public BigDecimal getEn() {
    // A caller that adds counts across languages must handle null here for any key the JSON
    // lacked. BigDecimal.add(null) throws a NullPointerException.
    return en;
  }

  /**
   * Get es
   *
   * @return es
   **/

  @Nonnull
  public BigDecimal getEs() {
    return es;
  }

  /**
   * Get et
   *
   * @return et
   **/

  @Nonnull
  public BigDecimal getEt() {
    return et;
  }

  /**
   * Get fi
   *
   * @return fi
   **/

  @Nonnull
  public BigDecimal getFi() {
    return fi;
  }

  /**
   * Get fr
   *
   * @return fr
   **/

  @Nonnull
  public BigDecimal getFr() {
    return fr;
  }

  /**
   * Get he
   *
   * @return he
   **/

  @Nonnull
  public BigDecimal getHe() {
    return he;
  }

  /**
   * Get hr
   *
   * @return hr
   **/

  @Nonnull
  public BigDecimal getHr() {
    return hr;
  }

  /**
   * Get hu
   *
   * @return hu
   **/

  @Nonnull
  public BigDecimal getHu() {
    return hu;
  }

  /**
   * Get mk
   *
   * @return mk
   **/

  @Nonnull
  public BigDecimal getMk() {
    return mk;
  }

  /**
   * Get nl
   *
   * @return nl
   **/

  @Nonnull
  public BigDecimal getNl() {
    return nl;
  }

  /**
   * Get no
   *
   * @return no
   **/

  @Nonnull
  public BigDecimal getNo() {
    return no;
  }

  /**
   * Get pl
   *
   * @return pl
   **/

  @Nonnull
  public BigDecimal getPl() {
    return pl;
  }

  /**
   * Get ptBR
   *
   * @return ptBR
   **/

  @Nonnull
  public BigDecimal getPtBR() {
    // Reads the field filled from the JSON key "pt-BR", not from a key named "ptBR".
    return ptBR;
  }

  /**
   * Get ptPT
   *
   * @return ptPT
   **/

  @Nonnull
  public BigDecimal getPtPT() {
    return ptPT;
  }

  /**
   * Get ro
   *
   * @return ro
   **/

  @Nonnull
  public BigDecimal getRo() {
    return ro;
  }

  /**
   * Get ru
   *
   * @return ru
   **/

  @Nonnull
  public BigDecimal getRu() {
    return ru;
  }

  /**
   * Get sl
   *
   * @return sl
   **/

  @Nonnull
  public BigDecimal getSl() {
    return sl;
  }

  /**
   * Get sr
   *
   * @return sr
   **/

  @Nonnull
  public BigDecimal getSr() {
    return sr;
  }

  /**
   * Get sv
   *
   * @return sv
   **/

  @Nonnull
  public BigDecimal getSv() {
    return sv;
  }

  /**
   * Get th
   *
   * @return th
   **/

  @Nonnull
  public BigDecimal getTh() {
    return th;
  }

  /**
   * Get tr
   *
   * @return tr
   **/

  @Nonnull
  public BigDecimal getTr() {
    return tr;
  }

  @Override
  public int hashCode() {
    // Hashes the same 28 fields that equals compares, so equal objects always get equal hash
    // codes. Objects.hash accepts null entries. As with equals, 5 and 5.0 usually hash
    // differently, because BigDecimal.hashCode depends on scale.
    return Objects.hash(pl, en, ptBR, es, ro, nl, tr, he, ptPT, cs, fi, hu, ar, bg, fr, sl, el, hr, sr, et, sv, th, bs, da, de, mk, no, ru);
  }

  /**
   * Each fluent method writes the same field as its matching set method, so the two can be mixed
   * on one instance.
   */
  public FeatureEpisodeAttributesSubtitlesCounts he(BigDecimal he) {
    this.he = he;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts hr(BigDecimal hr) {
    this.hr = hr;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts hu(BigDecimal hu) {
    this.hu = hu;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts mk(BigDecimal mk) {
    this.mk = mk;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts nl(BigDecimal nl) {
    this.nl = nl;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts no(BigDecimal no) {
    this.no = no;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts pl(BigDecimal pl) {
    this.pl = pl;
    return this;
  }

  /**
   * Fills the field that is serialized under "pt-BR".
   */
  public FeatureEpisodeAttributesSubtitlesCounts ptBR(BigDecimal ptBR) {
    this.ptBR = ptBR;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts ptPT(BigDecimal ptPT) {
    this.ptPT = ptPT;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts ro(BigDecimal ro) {
    this.ro = ro;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts ru(BigDecimal ru) {
    this.ru = ru;
    return this;
  }

  /**
   * JavaBean-style setter that returns nothing, unlike the fluent ar method. Both write the same
   * field, so the last call wins.
   */
  public void setAr(BigDecimal ar) {
    this.ar = ar;
  }

  public void setBg(BigDecimal bg) {
    this.bg = bg;
  }

  public void setBs(BigDecimal bs) {
    this.bs = bs;
  }

  public void setCs(BigDecimal cs) {
    this.cs = cs;
  }

  public void setDa(BigDecimal da) {
    this.da = da;
  }

  public void setDe(BigDecimal de) {
    this.de = de;
  }

  public void setEl(BigDecimal el) {
    this.el = el;
  }

  public void setEn(BigDecimal en) {
    this.en = en;
  }

  public void setEs(BigDecimal es) {
    this.es = es;
  }

  public void setEt(BigDecimal et) {
    this.et = et;
  }

  public void setFi(BigDecimal fi) {
    this.fi = fi;
  }

  public void setFr(BigDecimal fr) {
    this.fr = fr;
  }

  public void setHe(BigDecimal he) {
    this.he = he;
  }

  public void setHr(BigDecimal hr) {
    this.hr = hr;
  }

  public void setHu(BigDecimal hu) {
    this.hu = hu;
  }

  public void setMk(BigDecimal mk) {
    this.mk = mk;
  }

  public void setNl(BigDecimal nl) {
    this.nl = nl;
  }

  public void setNo(BigDecimal no) {
    this.no = no;
  }

  public void setPl(BigDecimal pl) {
    this.pl = pl;
  }

  /**
   * Assigning here changes the value that equals, hashCode and toString read under ptBR.
   */
  public void setPtBR(BigDecimal ptBR) {
    this.ptBR = ptBR;
  }

  public void setPtPT(BigDecimal ptPT) {
    this.ptPT = ptPT;
  }

  public void setRo(BigDecimal ro) {
    this.ro = ro;
  }

  public void setRu(BigDecimal ru) {
    this.ru = ru;
  }

  public void setSl(BigDecimal sl) {
    this.sl = sl;
  }

  public void setSr(BigDecimal sr) {
    this.sr = sr;
  }

  public void setSv(BigDecimal sv) {
    this.sv = sv;
  }

  public void setTh(BigDecimal th) {
    this.th = th;
  }

  /**
   * The last void setter, matching the fluent tr method at the end of the class.
   */
  public void setTr(BigDecimal tr) {
    this.tr = tr;
  }

  /**
   * Fluent counterpart of setSl. It returns this so later calls can be chained.
   */
  public FeatureEpisodeAttributesSubtitlesCounts sl(BigDecimal sl) {
    this.sl = sl;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts sr(BigDecimal sr) {
    this.sr = sr;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts sv(BigDecimal sv) {
    this.sv = sv;
    return this;
  }

  public FeatureEpisodeAttributesSubtitlesCounts th(BigDecimal th) {
    this.th = th;
    return this;
  }

  @Override
  public String toString() {
    // Lists fields in the same order as equals and hashCode, one per line with a four-space
    // indent, between "class FeatureEpisodeAttributesSubtitlesCounts {" and "}". Labels are Java
    // field names, so the Brazilian Portuguese count appears as ptBR and not as its JSON key
    // "pt-BR".
    return "class FeatureEpisodeAttributesSubtitlesCounts {\n" +
      "    pl: " + toIndentedString(pl) + "\n" +
      "    en: " + toIndentedString(en) + "\n" +
      "    ptBR: " + toIndentedString(ptBR) + "\n" +
      "    es: " + toIndentedString(es) + "\n" +
      "    ro: " + toIndentedString(ro) + "\n" +
      "    nl: " + toIndentedString(nl) + "\n" +
      "    tr: " + toIndentedString(tr) + "\n" +
      "    he: " + toIndentedString(he) + "\n" +
      "    ptPT: " + toIndentedString(ptPT) + "\n" +
      "    cs: " + toIndentedString(cs) + "\n" +
      "    fi: " + toIndentedString(fi) + "\n" +
      "    hu: " + toIndentedString(hu) + "\n" +
      "    ar: " + toIndentedString(ar) + "\n" +
      "    bg: " + toIndentedString(bg) + "\n" +
      "    fr: " + toIndentedString(fr) + "\n" +
      "    sl: " + toIndentedString(sl) + "\n" +
      "    el: " + toIndentedString(el) + "\n" +
      "    hr: " + toIndentedString(hr) + "\n" +
      "    sr: " + toIndentedString(sr) + "\n" +
      "    et: " + toIndentedString(et) + "\n" +
      "    sv: " + toIndentedString(sv) + "\n" +
      "    th: " + toIndentedString(th) + "\n" +
      "    bs: " + toIndentedString(bs) + "\n" +
      "    da: " + toIndentedString(da) + "\n" +
      "    de: " + toIndentedString(de) + "\n" +
      "    mk: " + toIndentedString(mk) + "\n" +
      "    no: " + toIndentedString(no) + "\n" +
      "    ru: " + toIndentedString(ru) + "\n" +
      "}";
  }

  /**
   * The last fluent setter. Because each fluent method returns this, a chain can end here or go on
   * to any other language.
   */
  public FeatureEpisodeAttributesSubtitlesCounts tr(BigDecimal tr) {
    this.tr = tr;
    return this;
  }
}
