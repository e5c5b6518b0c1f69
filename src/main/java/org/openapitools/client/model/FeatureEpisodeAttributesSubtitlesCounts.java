/*
 * Holds one BigDecimal count for each of 28 fixed JSON keys, "ar" through "tr". Gson reads and
 * writes each field through the @SerializedName on that field. Each key has three accessors over
 * the same private field: a fluent method that assigns and returns this, a getter, and a void
 * setter. Values can be set in any order, and no call depends on another having run first. equals
 * and hashCode both cover all 28 fields. toString prints each field through toIndentedString, so
 * the text can nest under a parent model's output.
 */
package org.openapitools.client.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * There is no explicit constructor, so a new instance starts with every field null until Gson or
 * one of the setters assigns it.
 */
public class FeatureEpisodeAttributesSubtitlesCounts {
  /**
   * Each SERIALIZED_NAME_ constant repeats the string in the annotation below it, so code can
   * refer to the JSON key. Changing one without the other makes the constant and the mapped key
   * disagree.
   */
  public static final String SERIALIZED_NAME_AR = "ar";
  /**
   * Gson maps this JSON key, not the Java field name, to the field. A key absent from the parsed
   * JSON leaves the field null.
   */
  @SerializedName("ar")
  private BigDecimal ar;

  public static final String SERIALIZED_NAME_BG = "bg";
  @SerializedName("bg")
  private BigDecimal bg;

  public static final String SERIALIZED_NAME_BS = "bs";
  @SerializedName("bs")
  private BigDecimal bs;

  public static final String SERIALIZED_NAME_CS = "cs";
  @SerializedName("cs")
  private BigDecimal cs;

  public static final String SERIALIZED_NAME_DA = "da";
  @SerializedName("da")
  private BigDecimal da;

  public static final String SERIALIZED_NAME_DE = "de";
  @SerializedName("de")
  private BigDecimal de;

  public static final String SERIALIZED_NAME_EL = "el";
  @SerializedName("el")
  private BigDecimal el;

  public static final String SERIALIZED_NAME_EN = "en";
  @SerializedName("en")
  private BigDecimal en;

  public static final String SERIALIZED_NAME_ES = "es";
  @SerializedName("es")
  private BigDecimal es;

  public static final String SERIALIZED_NAME_ET = "et";
  @SerializedName("et")
  private BigDecimal et;

  public static final String SERIALIZED_NAME_FI = "fi";
  @SerializedName("fi")
  private BigDecimal fi;

  public static final String SERIALIZED_NAME_FR = "fr";
  @SerializedName("fr")
  private BigDecimal fr;

  public static final String SERIALIZED_NAME_HE = "he";
  @SerializedName("he")
  private BigDecimal he;

  public static final String SERIALIZED_NAME_HR = "hr";
  @SerializedName("hr")
  private BigDecimal hr;

  public static final String SERIALIZED_NAME_HU = "hu";
  @SerializedName("hu")
  private BigDecimal hu;

  public static final String SERIALIZED_NAME_MK = "mk";
  @SerializedName("mk")
  private BigDecimal mk;

  public static final String SERIALIZED_NAME_NL = "nl";
  @SerializedName("nl")
  private BigDecimal nl;

  public static final String SERIALIZED_NAME_NO = "no";
  @SerializedName("no")
  private BigDecimal no;

  public static final String SERIALIZED_NAME_PL = "pl";
  @SerializedName("pl")
  private BigDecimal pl;

  /**
   * The JSON key contains a hyphen, which a Java identifier cannot. The field is therefore named
   * ptBR, while the constant and annotation keep "pt-BR". The same holds for "pt-PT" below.
   */
  public static final String SERIALIZED_NAME_PT_B_R = "pt-BR";
  @SerializedName("pt-BR")
  private BigDecimal ptBR;

  public static final String SERIALIZED_NAME_PT_P_T = "pt-PT";
  @SerializedName("pt-PT")
  private BigDecimal ptPT;

  public static final String SERIALIZED_NAME_RO = "ro";
  @SerializedName("ro")
  private BigDecimal ro;

  public static final String SERIALIZED_NAME_RU = "ru";
  @SerializedName("ru")
  private BigDecimal ru;

  public static final String SERIALIZED_NAME_SL = "sl";
  @SerializedName("sl")
  private BigDecimal sl;

  public static final String SERIALIZED_NAME_SR = "sr";
  @SerializedName("sr")
  private BigDecimal sr;

  public static final String SERIALIZED_NAME_SV = "sv";
  @SerializedName("sv")
  private BigDecimal sv;

  public static final String SERIALIZED_NAME_TH = "th";
  @SerializedName("th")
  private BigDecimal th;

  public static final String SERIALIZED_NAME_TR = "tr";
  @SerializedName("tr")
  private BigDecimal tr;

  /**
   * Formats one field value for toString. Every line break in the value's own text gets four
   * spaces after it, so a value printing as "a\nb" comes out as "a\n    b" and stays aligned under
   * its label.
   */
  private String toIndentedString(Object o) {
    // Checked first because calling toString on an unset field would throw NullPointerException.
    // An unset field prints as the text "null" instead.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Assigns and returns this, so calls chain, as in new
   * FeatureEpisodeAttributesSubtitlesCounts().ar(x).bg(y). It makes the same assignment as setAr.
   */
  public FeatureEpisodeAttributesSubtitlesCounts ar(BigDecimal ar) {
    
    this.ar = ar;
    return this;
  }

  /**
   * Returns the stored reference as it is, with no copy and no default substituted for an unset
   * value.
   */
  @Nonnull
  public BigDecimal getAr() {
    return ar;
  }

  /**
   * Void form of ar(...) for code that expects bean-style getters and setters. Passing null clears
   * the value, and equals and toString then treat the field as unset.
   */
  public void setAr(BigDecimal ar) {
    this.ar = ar;
  }


  public FeatureEpisodeAttributesSubtitlesCounts bg(BigDecimal bg) {
    
    this.bg = bg;
    return this;
  }

  @Nonnull
  public BigDecimal getBg() {
    return bg;
  }

  public void setBg(BigDecimal bg) {
    this.bg = bg;
  }


  public FeatureEpisodeAttributesSubtitlesCounts bs(BigDecimal bs) {
    
    this.bs = bs;
    return this;
  }

  @Nonnull
  public BigDecimal getBs() {
    return bs;
  }

  public void setBs(BigDecimal bs) {
    this.bs = bs;
  }


  public FeatureEpisodeAttributesSubtitlesCounts cs(BigDecimal cs) {
    
    this.cs = cs;
    return this;
  }

  @Nonnull
  public BigDecimal getCs() {
    return cs;
  }

  public void setCs(BigDecimal cs) {
    this.cs = cs;
  }


  public FeatureEpisodeAttributesSubtitlesCounts da(BigDecimal da) {
    
    this.da = da;
    return this;
  }

  @Nonnull
  public BigDecimal getDa() {
    return da;
  }

  public void setDa(BigDecimal da) {
    this.da = da;
  }


  public FeatureEpisodeAttributesSubtitlesCounts de(BigDecimal de) {
    
    this.de = de;
    return this;
  }

  @Nonnull
  public BigDecimal getDe() {
    return de;
  }

  public void setDe(BigDecimal de) {
    this.de = de;
  }


  public FeatureEpisodeAttributesSubtitlesCounts el(BigDecimal el) {
    
    this.el = el;
    return this;
  }

  @Nonnull
  public BigDecimal getEl() {
    return el;
  }

  public void setEl(BigDecimal el) {
    this.el = el;
  }


  public FeatureEpisodeAttributesSubtitlesCounts en(BigDecimal en) {
    
    this.en = en;
    return this;
  }

  @Nonnull
  public BigDecimal getEn() {
    return en;
  }

  public void setEn(BigDecimal en) {
    this.en = en;
  }


  public FeatureEpisodeAttributesSubtitlesCounts es(BigDecimal es) {
    
    this.es = es;
    return this;
  }

  @Nonnull
  public BigDecimal getEs() {
    return es;
  }

  public void setEs(BigDecimal es) {
    this.es = es;
  }


  public FeatureEpisodeAttributesSubtitlesCounts et(BigDecimal et) {
    
    this.et = et;
    return this;
  }

  @Nonnull
  public BigDecimal getEt() {
    return et;
  }

  public void setEt(BigDecimal et) {
    this.et = et;
  }


  public FeatureEpisodeAttributesSubtitlesCounts fi(BigDecimal fi) {
    
    this.fi = fi;
    return this;
  }

  @Nonnull
  public BigDecimal getFi() {
    return fi;
  }

  public void setFi(BigDecimal fi) {
    this.fi = fi;
  }


  public FeatureEpisodeAttributesSubtitlesCounts fr(BigDecimal fr) {
    
    this.fr = fr;
    return this;
  }

  @Nonnull
  public BigDecimal getFr() {
    return fr;
  }

  public void setFr(BigDecimal fr) {
    this.fr = fr;
  }


  public FeatureEpisodeAttributesSubtitlesCounts he(BigDecimal he) {
    
    this.he = he;
    return this;
  }

  @Nonnull
  public BigDecimal getHe() {
    return he;
  }

  public void setHe(BigDecimal he) {
    this.he = he;
  }


  public FeatureEpisodeAttributesSubtitlesCounts hr(BigDecimal hr) {
    
    this.hr = hr;
    return this;
  }

  @Nonnull
  public BigDecimal getHr() {
    return hr;
  }

  public void setHr(BigDecimal hr) {
    this.hr = hr;
  }


  public FeatureEpisodeAttributesSubtitlesCounts hu(BigDecimal hu) {
    
    this.hu = hu;
    return this;
  }

  @Nonnull
  public BigDecimal getHu() {
    return hu;
  }

  public void setHu(BigDecimal hu) {
    this.hu = hu;
  }


  public FeatureEpisodeAttributesSubtitlesCounts mk(BigDecimal mk) {
    
    this.mk = mk;
    return this;
  }

  @Nonnull
  public BigDecimal getMk() {
    return mk;
  }

  public void setMk(BigDecimal mk) {
    this.mk = mk;
  }


  public FeatureEpisodeAttributesSubtitlesCounts nl(BigDecimal nl) {
    
    this.nl = nl;
    return this;
  }

  @Nonnull
  public BigDecimal getNl() {
    return nl;
  }

  public void setNl(BigDecimal nl) {
    this.nl = nl;
  }


  public FeatureEpisodeAttributesSubtitlesCounts no(BigDecimal no) {
    
    this.no = no;
    return this;
  }

  @Nonnull
  public BigDecimal getNo() {
    return no;
  }

  public void setNo(BigDecimal no) {
    this.no = no;
  }


  public FeatureEpisodeAttributesSubtitlesCounts pl(BigDecimal pl) {
    
    this.pl = pl;
    return this;
  }

  @Nonnull
  public BigDecimal getPl() {
    return pl;
  }

  public void setPl(BigDecimal pl) {
    this.pl = pl;
  }


  /**
   * The method is named after the field rather than the JSON key "pt-BR", which is not a legal
   * method name. The ptPT accessors follow the same rule.
   */
  public FeatureEpisodeAttributesSubtitlesCounts ptBR(BigDecimal ptBR) {
    
    this.ptBR = ptBR;
    return this;
  }

  @Nonnull
  public BigDecimal getPtBR() {
    return ptBR;
  }

  public void setPtBR(BigDecimal ptBR) {
    this.ptBR = ptBR;
  }


  public FeatureEpisodeAttributesSubtitlesCounts ptPT(BigDecimal ptPT) {
    
    this.ptPT = ptPT;
    return this;
  }

  @Nonnull
  public BigDecimal getPtPT() {
    return ptPT;
  }

  public void setPtPT(BigDecimal ptPT) {
    this.ptPT = ptPT;
  }


  public FeatureEpisodeAttributesSubtitlesCounts ro(BigDecimal ro) {
    
    this.ro = ro;
    return this;
  }

  @Nonnull
  public BigDecimal getRo() {
    return ro;
  }

  public void setRo(BigDecimal ro) {
    this.ro = ro;
  }


  public FeatureEpisodeAttributesSubtitlesCounts ru(BigDecimal ru) {
    
    this.ru = ru;
    return this;
  }

  @Nonnull
  public BigDecimal getRu() {
    return ru;
  }

  public void setRu(BigDecimal ru) {
    this.ru = ru;
  }


  public FeatureEpisodeAttributesSubtitlesCounts sl(BigDecimal sl) {
    
    this.sl = sl;
    return this;
  }

  @Nonnull
  public BigDecimal getSl() {
    return sl;
  }

  public void setSl(BigDecimal sl) {
    this.sl = sl;
  }


  public FeatureEpisodeAttributesSubtitlesCounts sr(BigDecimal sr) {
    
    this.sr = sr;
    return this;
  }

  @Nonnull
  public BigDecimal getSr() {
    return sr;
  }

  public void setSr(BigDecimal sr) {
    this.sr = sr;
  }


  public FeatureEpisodeAttributesSubtitlesCounts sv(BigDecimal sv) {
    
    this.sv = sv;
    return this;
  }

  @Nonnull
  public BigDecimal getSv() {
    return sv;
  }

  public void setSv(BigDecimal sv) {
    this.sv = sv;
  }


  public FeatureEpisodeAttributesSubtitlesCounts th(BigDecimal th) {
    
    this.th = th;
    return this;
  }

  @Nonnull
  public BigDecimal getTh() {
    return th;
  }

  public void setTh(BigDecimal th) {
    this.th = th;
  }


  /**
   * Last of the 28 accessor groups, each with the same three methods over one field. Adding a key
   * means adding a field, its constant and annotation, the three methods, and entries in equals,
   * hashCode and toString.
   */
  public FeatureEpisodeAttributesSubtitlesCounts tr(BigDecimal tr) {
    
    this.tr = tr;
    return this;
  }

  @Nonnull
  public BigDecimal getTr() {
    return tr;
  }

  public void setTr(BigDecimal tr) {
    this.tr = tr;
  }


  /**
   * Two instances are equal only when all 28 fields match pairwise. Two nulls count as a match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass rather than instanceof means an instance of a subclass never equals an
    // instance of this class, even when all values match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FeatureEpisodeAttributesSubtitlesCounts featureEpisodeAttributesSubtitlesCounts = (FeatureEpisodeAttributesSubtitlesCounts) o;
    // BigDecimal.equals compares scale as well as numeric value. A count of 1 in one object and
    // 1.0 in the other therefore makes the two objects unequal.
    return Objects.equals(this.ar, featureEpisodeAttributesSubtitlesCounts.ar) &&
        Objects.equals(this.bg, featureEpisodeAttributesSubtitlesCounts.bg) &&
        Objects.equals(this.bs, featureEpisodeAttributesSubtitlesCounts.bs) &&
        Objects.equals(this.cs, featureEpisodeAttributesSubtitlesCounts.cs) &&
        Objects.equals(this.da, featureEpisodeAttributesSubtitlesCounts.da) &&
        Objects.equals(this.de, featureEpisodeAttributesSubtitlesCounts.de) &&
        Objects.equals(this.el, featureEpisodeAttributesSubtitlesCounts.el) &&
        Objects.equals(this.en, featureEpisodeAttributesSubtitlesCounts.en) &&
        Objects.equals(this.es, featureEpisodeAttributesSubtitlesCounts.es) &&
        Objects.equals(this.et, featureEpisodeAttributesSubtitlesCounts.et) &&
        Objects.equals(this.fi, featureEpisodeAttributesSubtitlesCounts.fi) &&
        Objects.equals(this.fr, featureEpisodeAttributesSubtitlesCounts.fr) &&
        Objects.equals(this.he, featureEpisodeAttributesSubtitlesCounts.he) &&
        Objects.equals(this.hr, featureEpisodeAttributesSubtitlesCounts.hr) &&
        Objects.equals(this.hu, featureEpisodeAttributesSubtitlesCounts.hu) &&
        Objects.equals(this.mk, featureEpisodeAttributesSubtitlesCounts.mk) &&
        Objects.equals(this.nl, featureEpisodeAttributesSubtitlesCounts.nl) &&
        Objects.equals(this.no, featureEpisodeAttributesSubtitlesCounts.no) &&
        Objects.equals(this.pl, featureEpisodeAttributesSubtitlesCounts.pl) &&
        Objects.equals(this.ptBR, featureEpisodeAttributesSubtitlesCounts.ptBR) &&
        Objects.equals(this.ptPT, featureEpisodeAttributesSubtitlesCounts.ptPT) &&
        Objects.equals(this.ro, featureEpisodeAttributesSubtitlesCounts.ro) &&
        Objects.equals(this.ru, featureEpisodeAttributesSubtitlesCounts.ru) &&
        Objects.equals(this.sl, featureEpisodeAttributesSubtitlesCounts.sl) &&
        Objects.equals(this.sr, featureEpisodeAttributesSubtitlesCounts.sr) &&
        Objects.equals(this.sv, featureEpisodeAttributesSubtitlesCounts.sv) &&
        Objects.equals(this.th, featureEpisodeAttributesSubtitlesCounts.th) &&
        Objects.equals(this.tr, featureEpisodeAttributesSubtitlesCounts.tr);
  }

  /**
   * Hashes the same 28 fields that equals compares, so equal objects get equal hashes. The field
   * order differs from equals; that changes the hash value but not the agreement between the two
   * methods.
   */
  @Override
  public int hashCode() {
    return Objects.hash(pl, en, ptBR, es, ro, nl, tr, he, ptPT, cs, fi, hu, ar, bg, fr, sl, el, hr, sr, et, sv, th, bs, da, de, mk, no, ru);
  }


  /**
   * Builds a multi-line dump: a header, one "    name: value" line per field, and a closing brace.
   * Fields appear in the same order as in hashCode, not in declaration order.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The class name in the header is a string literal, so renaming the class leaves this text
    // unchanged unless it is edited too.
    sb.append("class FeatureEpisodeAttributesSubtitlesCounts {\n");
    
    // Each value passes through toIndentedString, so an unset field prints "null", and a value
    // whose text spans lines keeps its continuation lines indented.
    sb.append("    pl: ").append(toIndentedString(pl)).append("\n");
    sb.append("    en: ").append(toIndentedString(en)).append("\n");
    sb.append("    ptBR: ").append(toIndentedString(ptBR)).append("\n");
    sb.append("    es: ").append(toIndentedString(es)).append("\n");
    sb.append("    ro: ").append(toIndentedString(ro)).append("\n");
    sb.append("    nl: ").append(toIndentedString(nl)).append("\n");
    sb.append("    tr: ").append(toIndentedString(tr)).append("\n");
    sb.append("    he: ").append(toIndentedString(he)).append("\n");
    sb.append("    ptPT: ").append(toIndentedString(ptPT)).append("\n");
    sb.append("    cs: ").append(toIndentedString(cs)).append("\n");
    sb.append("    fi: ").append(toIndentedString(fi)).append("\n");
    sb.append("    hu: ").append(toIndentedString(hu)).append("\n");
    sb.append("    ar: ").append(toIndentedString(ar)).append("\n");
    sb.append("    bg: ").append(toIndentedString(bg)).append("\n");
    sb.append("    fr: ").append(toIndentedString(fr)).append("\n");
    sb.append("    sl: ").append(toIndentedString(sl)).append("\n");
    sb.append("    el: ").append(toIndentedString(el)).append("\n");
    sb.append("    hr: ").append(toIndentedString(hr)).append("\n");
    sb.append("    sr: ").append(toIndentedString(sr)).append("\n");
    sb.append("    et: ").append(toIndentedString(et)).append("\n");
    sb.append("    sv: ").append(toIndentedString(sv)).append("\n");
    sb.append("    th: ").append(toIndentedString(th)).append("\n");
    sb.append("    bs: ").append(toIndentedString(bs)).append("\n");
    sb.append("    da: ").append(toIndentedString(da)).append("\n");
    sb.append("    de: ").append(toIndentedString(de)).append("\n");
    sb.append("    mk: ").append(toIndentedString(mk)).append("\n");
    sb.append("    no: ").append(toIndentedString(no)).append("\n");
    sb.append("    ru: ").append(toIndentedString(ru)).append("\n");
    // The output ends at the brace with no trailing newline, so a caller that appends its own line
    // break gets no blank line.
    sb.append("}");
    return sb.toString();
  }

}
