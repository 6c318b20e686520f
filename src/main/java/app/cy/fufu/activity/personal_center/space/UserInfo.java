package app.cy.fufu.activity.personal_center.space;

import java.io.Serializable;

/**
 * The signed-in user's profile as the edit screen loads it (ModifyInformationActivity). sex 1 is
 * male; birthday is in epoch milliseconds.
 */
class UserInfo implements Serializable {
	String userId;
	String name;
	String nickName;
	String imgUrl;
	int sex;
	int age;
	long birthday;
	int marital;
	String classify;
	String hobby;
	String education;
	String show;
	String city;
	double score;
	double grade;
	int fans;
	int concerns;
	double money;
	double income;
}
