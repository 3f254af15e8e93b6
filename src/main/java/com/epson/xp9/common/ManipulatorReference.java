/*
 * Holds one manipulator's description as plain fields, most filled by newInstance from a
 * fixed-layout little-endian byte record. The model name read there also yields the robot file
 * path through makeRobotFilePath. getMaxJointNumber derives the usable axis count from mType and
 * the per-joint types, and isSwitchingAxis builds on that count. The joint and brake flags are bit
 * masks that are tested per joint, numbered from 1.
 */
package com.epson.xp9.common;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ManipulatorReference {

	/**
	 * ロボットファイルの拡張子
	 */
	private static final String ROBOT_FILE_NAME_EXTENSION = ".epr";
	
	/**
	 * The type codes are compared against mType, the raw int that newInstance decodes; no check
	 * limits mType to these values.
	 */
	public static final int TYPE_JOINT = 1;
	public static final int TYPE_CARTESIAN = 2;
	public static final int TYPE_SCARA = 3;
	public static final int TYPE_CYLINDRICAL = 4;
	public static final int TYPE_6AXIS = 5;
	public static final int TYPE_DHS = 6;

	/**
	 * Only a decoded short equal to ST_EXIST (1) sets mSTExist; any other value, including 2 or
	 * more, counts as absent.
	 */
	public static final int ST_NOT_EXIST = 0;
	public static final int ST_EXIST = 1;

	/**
	 * The mount type is stored as the raw unsigned byte from the record, so values outside these
	 * four can appear.
	 */
	public static final int MOUNT_TYPE_FLOOR = 0;
	public static final int MOUNT_TYPE_CEIL = 1;
	public static final int MOUNT_TYPE_WALL = 2;
	public static final int MOUNT_TYPE_CUSTOM = 3;

	/** 機器タイプ 1:JointType 以下は個数分次数分  */
	private static final int JOINT_TYPE_MAX = 7;
	/** ロボット名最大サイズ */
	private static final int MODEL_NAME_LEN = 256;
	/** 諸元リストUSERNAME最大サイズ */
	private static final int USER_NAME_LEN = 33;
	/** 機器のシリアルナンバーの最大サイズ */
	private static final int SIRIAL_NUMBER_LEN = 33;

	/**
	 * Joint types indexed from 0; a value of 0 marks an unused joint, which is what
	 * getMaxJointNumber tests.
	 */
	private int[] mJointType = new int[JOINT_TYPE_MAX];
	/** 機種のタイプ TYPE_JOINT(1)関節型 TYPE_CARTESIAN(2)直交型 TYPE_SCARA(3)スカラ　型TYPE_CYLINDRICAL(4)円筒座標型 TYPE_6AXIS(５)6軸型　TYPE_DHS(6)DHS型　*/
	private int mType;
	/** ST軸の有無 ST_NOT_EXIST(0)ST方式なし ST_EXIST(1)ST方式あり */
	private boolean mSTExist;
	/**　実際の取付状態 MOUNT_TYPE_CEIL(1)天吊り　MOUNT_TYPE_FLOOR(0)床置き MOUNT_TYPE_WALL(2)壁付け　MOUNT_TYPE_CUSTOM(3)カスタム */
	private int mMountType;
	// true:S軸有り
	private boolean		mEnableSAxis;
	// true:T軸有り
	private boolean		mEnableTAxis;
	// 現在のマニピュレータと同じか
	private boolean		mIsCurrent;
	// 各関節の使用許可
	private int		mJointFlag;
	// 各関節のブレーキ有無
	private int		mBreakFlag;
	// TPのMCALの装置形式
	private int 	mMcalType;
	// SFree-N番
	private int 	mSFreeFlag;
	// マニピュレータ番号 1～
	private int mMnpNumber = 1;
	/** 名称リスト機種  */
	private String mModelName = "";
	/** 名称リスト機器名  */
	private String mName = "";
	/** 機器(ロボット)シリアルナンバー  */
	private String mSirialNumber = "";
	/** パス  */
	private String mRobotFilePath = "";

	public int getMnpNumber() {
		return mMnpNumber;
	}

	public void setMnpNumber(int number) {
		this.mMnpNumber =  number;
	}

	public boolean isIsCurrent() {
		return mIsCurrent;
	}

	public void setIsCurrent(boolean isCurrent) {
		this.mIsCurrent = isCurrent;
	}

	public String getModelName() {
		return mModelName;
	}

	public void setModelName(String modelName) {
		this.mModelName = modelName;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getSirialNumber() {
		return mSirialNumber;
	}

	public void setSirialNumber(String sirialNumber) {
		this.mSirialNumber = sirialNumber;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public int[] getJointType() {
		return mJointType;
	}

	public void setJointType(int dim, int type) {
		// Indices at or past the array length are silently ignored; a negative dim still throws.
		if(dim < mJointType.length) {
			this.mJointType[dim] =  type;
		}
	}

	/**
	 * マニピュレータ間引き後の軸数
	 */
	public int getMaxJointNumber() {
		int ret = 0;
		// The checks run from the highest index down, so the lowest zero index decides the result:
		// Cartesian with types {1,1,0,0,...} gives 4, then 3 at [3], then 2 at [2], and [1] is
		// non-zero, so 2. Index 0 is never tested, so the minimum is 1.
		if(mType == TYPE_CARTESIAN) {
			ret = 4;
			if(mJointType[3] == 0) {
				ret = 3;
			}
			if(mJointType[2] == 0) {
				ret = 2;
			}
			if(mJointType[1] == 0) {
				ret = 1;
			}
		} else if(mType == TYPE_JOINT) {
			// The joint type reads indices up to 6, so an array passed to setJointType(int[])
			// needs at least seven entries for this branch.
			ret = 7;
			if(mJointType[6] == 0) {
				ret = 6;
			}
			if(mJointType[5] == 0) {
				ret = 5;
			}
			if(mJointType[4] == 0) {
				ret = 4;
			}
			if(mJointType[3] == 0) {
				ret = 3;
			}
			if(mJointType[2] == 0) {
				ret = 2;
			}
			if(mJointType[1] == 0) {
				ret = 1;
			}
		} else if(mType == TYPE_SCARA) {
			ret = 4;
		} else if(mType == TYPE_DHS) {
			ret = 4;
		} else if(mType == TYPE_6AXIS) {
			// TYPE_CYLINDRICAL and any unlisted type fall through and return 0.
			ret = 6;
		}
		return ret;
	}

	/**
	 * ST軸が存在するか（間引かない）
	 */
	public boolean isSwitchingAxis() {
		boolean ret = false;
		if(mType == TYPE_6AXIS) {
			if(mSTExist) {
				ret = true;
			}
		} else if(mType == TYPE_JOINT) {
			// For a joint-type robot, seven usable joints alone are enough; five or six joints
			// also need mSTExist.
			if((mSTExist && (getMaxJointNumber() >= 5)) || (getMaxJointNumber() == 7)) {
				ret = true;
			}
		} else {
			if(mSTExist && (getMaxJointNumber() >= 5)) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Replaces the array reference itself, so later setJointType(dim, type) calls write into the
	 * caller's array.
	 */
	public void setJointType(int[] type) {
		this.mJointType =  type;
	}

	public boolean isSTExist() {
		return mSTExist;
	}

	public void setSTExist(boolean stExist) {
		this.mSTExist = stExist;
	}

	public int getMoutType() {
		return mMountType;
	}

	public void setMoutType(int moutType) {
		this.mMountType = moutType;
	}

	public boolean isEnableSAxis() {
		return mEnableSAxis;
	}

	public void setEnableSAxis(boolean enableSAxis) {
		this.mEnableSAxis = enableSAxis;
	}

	public boolean isEnableTAxis() {
		return mEnableTAxis;
	}

	public void setEnableTAxis(boolean enableTAxis) {
		this.mEnableTAxis = enableTAxis;
	}

	public int getJointFlag() {
		return mJointFlag;
	}

	public boolean isEnableTargetJoint(int joint) {
		boolean ret = false;
		// Joint numbers start at 1, so joint 3 tests mask 0b100; joint 0 gives 1 << -1, which Java
		// evaluates as 1 << 31.
		int target = 1 << (joint - 1);
		if((mJointFlag & target) == target) {
			ret = true;
		}
		return ret;
	}
	public boolean isEnableTargetBrake(int joint) {
		boolean ret = false;
		int target = 1 << (joint - 1);
		if((mBreakFlag & target) == target) {
			ret = true;
		}
		return ret;
	}

	public void setJointFlag(int jointFlag) {
		this.mJointFlag = jointFlag;
	}

	public int getBreakFlag() {
		return mBreakFlag;
	}

	public void setBreakFlag(int breakFlag) {
		this.mBreakFlag = breakFlag;
	}

	public int getSFreeFlag() {
		return mSFreeFlag;
	}

	public void setSFreeFlag(int sFreeFlag) {
		this.mSFreeFlag = sFreeFlag;
	}

	public int getMcalType() {
		return mMcalType;
	}

	public void setMcalType(int mcalType) {
		this.mMcalType = mcalType;
	}

	public String getRobotFilePath() {
		return mRobotFilePath;
	}

	/**
	 * The argument is the model name, not a path; the stored value is the path derived from it.
	 */
	public void setRobotFilePath(String modelName) {
		this.mRobotFilePath = makeRobotFilePath(modelName);
	}

	/**
	 * マニピュレータ固有名称からロボットファイルのパスを生成します。
	 */
	public String makeRobotFilePath(String modelName) {
		String robotpath = CommonDef.TP_APPDATA_ROBODATA_PATH;

		final String SEPA_MODEL_NAME = "-";
		// The series folder is the text before the first dash: for "AB-12" the result is base +
		// "AB" + separator + "AB-12.epr". With no dash the folder part is empty, leaving base +
		// separator + name. A null name throws NullPointerException.
		int index = modelName.indexOf(SEPA_MODEL_NAME);
		String seriesName = "";
		if (index != -1) {
			seriesName = modelName.substring(0, index);
		}
		robotpath = robotpath + seriesName + File.separatorChar + modelName + ROBOT_FILE_NAME_EXTENSION;

		return robotpath;
	}
	
	/**
	 * バイト配列からインスタンスを生成します。
	 */
    public static ManipulatorReference newInstance(byte[] byteArray) {
		// Record layout: model name at 0 (256 bytes), user name at 256 (33 bytes plus 7 pad),
		// serial number at 296 (33 bytes plus 7 pad), type int at 336, seven joint-type ints at
		// 340 to 364, ST short at 368, and mount byte at 370, so at least 371 bytes are needed.
		ManipulatorReference info = new ManipulatorReference();
		int offset = 0;
		try {
			byte[] tmpStringBuf = new byte[MODEL_NAME_LEN];
			String rcvStr = null;

			// ロボット名名称コピー (先頭33バイトまで参照)
			System.arraycopy(byteArray, offset, tmpStringBuf, 0, MODEL_NAME_LEN);
			int strLength = 0;
			// Only the first 33 of the 256 bytes are scanned, so a longer name is cut at 33 bytes
			// even without a zero terminator.
			for (int i = 0; i < 33; ++i) {
				if (tmpStringBuf[i] == 0) {
					break;
				}
				strLength++;
			}
			// Decoded with the platform default charset, unlike the user name, which uses
			// LangUtil's charset.
			rcvStr = new String(tmpStringBuf, 0, strLength);
			info.setModelName(rcvStr);

			// ロボット固有名称
			info.setRobotFilePath(rcvStr);
			// Advances by the full 256-byte field, whatever length the string actually had.
			offset += MODEL_NAME_LEN;

			// 機器名称コピー
			tmpStringBuf = new byte[USER_NAME_LEN];
			System.arraycopy(byteArray, offset, tmpStringBuf, 0, USER_NAME_LEN);
			strLength = 0;
			for (int i = 0; i < USER_NAME_LEN; ++i) {
				if (tmpStringBuf[i] == 0) {
					break;
				}
				strLength++;
			}
			rcvStr = new String(tmpStringBuf, 0, strLength, LangUtil.getCharsetName());
			info.setName(rcvStr);
			offset += (USER_NAME_LEN + 7);	// アライメント考慮

			// シリアルナンバー
			tmpStringBuf = new byte[SIRIAL_NUMBER_LEN];
			System.arraycopy(byteArray, offset, tmpStringBuf, 0, SIRIAL_NUMBER_LEN);
			strLength = 0;
			for (int i = 0; i < SIRIAL_NUMBER_LEN; ++i) {
				if (tmpStringBuf[i] == 0) {
					break;
				}
				strLength++;
			}
			rcvStr = new String(tmpStringBuf, 0, strLength);
			info.setSirialNumber(rcvStr);
			offset += (SIRIAL_NUMBER_LEN + 7);	// アライメント考慮

			// タイプ(TYPE_xXXX)
			ByteBuffer byteBuffer =  ByteBuffer.wrap(byteArray, offset, 4);
			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
			// ByteBuffer.wrap with an offset sets the position to that offset, so getInt reads
			// exactly the four bytes at offset.
			int value = byteBuffer.getInt();
			info.setType(value);

			// 各軸のタイプ
			for(int mi=0; mi<JOINT_TYPE_MAX; ++mi) {
				// The offset moves before each read, so the seven ints come from 340, 344, ...,
				// 364, right after the type int at 336.
				offset += 4;
				byteBuffer.clear();
				byteBuffer =  ByteBuffer.wrap(byteArray, offset, 4);
				byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

				value = byteBuffer.getInt();
				info.setJointType(mi, value);
			}

			// ST軸の有無(ST_xxxx)
			offset += 4;
			byteBuffer.clear();
			byteBuffer =  ByteBuffer.wrap(byteArray, offset, 2);
			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
			short stValue = byteBuffer.getShort();
			boolean isEnableST = false;
			if(stValue == ST_EXIST) {
				isEnableST = true;
			}
			info.setSTExist(isEnableST);

			// 実際の取り付け状態
			offset += 2;
			// Masking with 0xFF keeps the byte unsigned, so 0x80 becomes 128 rather than -128.
			value = byteArray[offset] & 0xFF;
			info.setMoutType(value);


		} catch (Exception e) {
			// A short or null array ends decoding here, and the instance is still returned with
			// the fields set so far and defaults for the rest.
			e.printStackTrace();
		}
		return info;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Manipulator Reference : \n");
		sb.append("  MNPNumber  : " + mMnpNumber + "\n");
		sb.append("  Model      : " + mModelName + "\n");
		sb.append("  Name       : " + mName + "\n");
		sb.append("  Sirial     : " + mSirialNumber + "\n");
		sb.append("  MnpType    : " + mType + "\n");
		sb.append("  MountType  : " + mMountType + "\n");
		sb.append("  JointFlag  : " + mJointFlag + "\n");
		sb.append("  JointType  : ");
		// Reads indices 0 to 6 directly, so a shorter array set through setJointType(int[]) makes
		// this throw.
		for(int mi=0; mi<JOINT_TYPE_MAX; ++mi) {
			sb.append(" [" + mi + "]"+ mJointType[mi]+",");
		}
		sb.append("\n");

		sb.append("  STExist    : " + mSTExist + "\n");
		sb.append("  SAxis      : " + mEnableSAxis + "\n");
		sb.append("  TAxis      : " + mEnableTAxis + "\n");
		sb.append("  McalType   : " + mMcalType + "\n");
		sb.append("  SFreeFlag  : " + mSFreeFlag + "\n");
		sb.append("  BreakFlag  : " + mBreakFlag + "\n");
		sb.append("  FilePath   : " + mRobotFilePath + "\n");

		return sb.toString();
	}

}
