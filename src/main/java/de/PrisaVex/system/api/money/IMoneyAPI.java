/*
 * Declares reads and writes of a player's whole-number balance. Each operation is overloaded to
 * take a UUID, its string form, or an IUser.
 */
package de.PrisaVex.system.api.money;

import de.PrisaVex.system.api.user.IUser;

import java.util.UUID;

public interface IMoneyAPI {

	int getMoney(UUID uuid);
	int getMoney(String uuid);
	int getMoney(IUser iUser);
	void setMoney(UUID uuid, int money);
	void setMoney(String uuid, int money);
	void setMoney(IUser iUser,  int money);
	void addMoney(UUID uuid, int money);
	void addMoney(String uuid, int money);
	void addMoney(IUser iUser, int money);
	void removeMoney(UUID uuid, int money);
	void removeMoney(String uuid, int money);
	void removeMoney(IUser iUser, int money);
}
