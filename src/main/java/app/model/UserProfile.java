/*
 * Holds a user's profile and turns it into maps for storage. getSetJson nests the UserInfo's set
 * map under one key, while getUpdatedJson merges the UserInfo's update map into the top level.
 * Both start from the same map of experiences, tokens and device fields. The id and userInfo must
 * be set, through the two-argument constructor or the setters, before any getter reads them;
 * otherwise a Kotlin uninitialized-property exception is thrown. isLimited combines the assistant
 * check, the hidden flag and the verification state.
 */
package app.model;

import app.util.ChatUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UserProfile implements Identifiable {
   public static final UserProfile.Companion Companion = new UserProfile.Companion((DefaultConstructorMarker)null);
   /**
    * ExplorePresenterImpl passes this as an author id to fetch the assistant's posts, alongside
    * the filtered posts and the user's own.
    */
   public static final String assistantId = "Assistant";
   /**
    * Stays null after the no-argument constructor until setId runs; getId throws while it is null.
    */
   public String id;
   public UserInfo userInfo;
   public List<Experience> experiences;
   public List<String> fcmTokens;
   /**
    * Defaults to false, so getLimitedByVerification is false until this is set to true.
    */
   public boolean verificationNeeded;
   public String language;
   public Work work;
   public EducationEntry education;

   /**
    * Leaves id and userInfo null, so the setters must run before any getter that reads them.
    */
   public UserProfile() {
      this.experiences = CollectionsKt.emptyList();
      this.fcmTokens = CollectionsKt.emptyList();
   }

   public UserProfile(@NotNull String id, @NotNull UserInfo userInfo) {
      Intrinsics.checkParameterIsNotNull(id, "id");
      Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
      this.experiences = CollectionsKt.emptyList();
      this.fcmTokens = CollectionsKt.emptyList();
      this.setId(id);
      this.userInfo = userInfo;
      this.experiences = CollectionsKt.emptyList();
      this.work = null;
      this.education = null;
      this.fcmTokens = CollectionsKt.emptyList();
   }

   /**
    * Builds a new mutable HashMap on each call, so getSetJson and getUpdatedJson can add keys
    * without touching other calls. The work and education keys appear only when those fields are
    * non-null. The language key comes from the device's default locale, not from the language
    * field. For example, two experiences give an experiences entry holding a list of two maps.
    */
   private final Map<String, Object> getCommonJson() {
      Pair[] pairs = new Pair[5];
      // The initial capacity matches the number of experiences; collectionSizeOrDefault falls back
      // to 10 only for an Iterable that is not a Collection.
      Collection experienceJson = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.experiences, 10));
      for (Experience experience : this.experiences) {
         experienceJson.add(experience.getJson());
      }
      pairs[0] = new Pair("experiences", experienceJson);
      pairs[1] = new Pair("fcmTokens", this.fcmTokens);
      pairs[2] = new Pair("lastChannel", "Google Play");
      pairs[3] = new Pair("language", Locale.getDefault().getLanguage());
      pairs[4] = new Pair("appBuild", 53);
      // hashMapOf returns a mutable map, which the puts below and the callers' put and putAll
      // calls rely on.
      Map<String, Object> info = MapsKt.hashMapOf(pairs);
      Work work = this.work;
      if (work != null) {
         info.put("work", work.getJson());
      }

      EducationEntry education = this.education;
      if (education != null) {
         info.put("education", education.getJson());
      }

      return info;
   }

   public final User getBasic() {
      return new User(this);
   }

   public final EducationEntry getEducation() {
      return this.education;
   }

   public final List<Experience> getExperiences() {
      return this.experiences;
   }

   public final List<String> getFcmTokens() {
      return this.fcmTokens;
   }

   @NotNull
   public String getId() {
      String id = this.id;
      if (id == null) {
         Intrinsics.throwUninitializedPropertyAccessException("id");
      }

      return id;
   }

   public final String getLanguage() {
      return this.language;
   }

   /**
    * True only when the user is unverified and verification is needed. For example, verified false
    * with verificationNeeded true gives true, and verified true always gives false.
    */
   public final boolean getLimitedByVerification() {
      UserInfo userInfo = this.userInfo;
      if (userInfo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userInfo");
      }

      return !userInfo.getVerified() && this.verificationNeeded;
   }

   @NotNull
   public final Map<String, Object> getSetJson() {
      // userInfo's set map goes under a single nested userInfo key.
      Map<String, Object> json = this.getCommonJson();
      UserInfo userInfo = this.userInfo;
      if (userInfo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userInfo");
      }

      json.put("userInfo", userInfo.getSetJson());
      return json;
   }

   @NotNull
   public final Map<String, Object> getUpdatedJson() {
      Map<String, Object> json = this.getCommonJson();
      UserInfo userInfo = this.userInfo;
      if (userInfo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userInfo");
      }

      // userInfo's update keys are flattened into the top level, and any key that matches a common
      // key replaces the common value.
      json.putAll(userInfo.getUpdatedJson());
      return json;
   }

   @NotNull
   public final UserInfo getUserInfo() {
      UserInfo userInfo = this.userInfo;
      if (userInfo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userInfo");
      }

      return userInfo;
   }

   @NotNull
   public final UserInfo getUserInfoWithId() {
      UserInfo userInfo = this.userInfo;
      if (userInfo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userInfo");
      }

      userInfo.setId(this.getId());
      return userInfo;
   }

   public final boolean getVerificationNeeded() {
      return this.verificationNeeded;
   }

   public final Work getWork() {
      return this.work;
   }

   public final boolean isHidden() {
      UserInfo userInfo = this.userInfo;
      if (userInfo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userInfo");
      }

      return userInfo.getIsHidden();
   }

   /**
    * The assistant's profile (isAssistant) is never limited. Otherwise it is limited when hidden or
    * when limited by verification.
    */
   public final boolean isLimited() {
      boolean limited = false;
      if (!ChatUtils.isAssistant(this.getId())) {
         if (!this.isHidden() && !this.getLimitedByVerification()) {
            limited = false;
         } else {
            limited = true;
         }
      } else {
         limited = false;
      }

      return limited;
   }

   public final void setEducation(EducationEntry education) {
      this.education = education;
   }

   /**
    * Rejects null lists; an empty list is how "no experiences" is represented.
    */
   public final void setExperiences(@NotNull List<Experience> experiences) {
      Intrinsics.checkParameterIsNotNull(experiences, "<set-?>");
      this.experiences = experiences;
   }

   public final void setFcmTokens(@NotNull List<String> fcmTokens) {
      Intrinsics.checkParameterIsNotNull(fcmTokens, "<set-?>");
      this.fcmTokens = fcmTokens;
   }

   @Override
   public void setId(@NotNull String id) {
      Intrinsics.checkParameterIsNotNull(id, "<set-?>");
      this.id = id;
   }

   public final void setLanguage(String language) {
      this.language = language;
   }

   public final void setUserInfo(@NotNull UserInfo userInfo) {
      Intrinsics.checkParameterIsNotNull(userInfo, "<set-?>");
      this.userInfo = userInfo;
   }

   public final void setVerificationNeeded(boolean verificationNeeded) {
      this.verificationNeeded = verificationNeeded;
   }

   public final void setWork(Work work) {
      this.work = work;
   }

   /**
    * Replaces the list with a new list sorted by start date in ascending order. sortedWith is
    * stable, so entries with equal dates keep their relative order.
    */
   public final void sortExperiences() {
      this.experiences = CollectionsKt.sortedWith(this.experiences, new StartDateComparator());
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
